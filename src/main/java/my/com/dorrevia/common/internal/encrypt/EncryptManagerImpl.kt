/*
 * Gets a nounce and public key for each encryption type from the pin token service, keeps them in
 * EncryptStorage, and uses them to encrypt text. encrypt obtains the pair through
 * getEncryptDataSync, which reads storage only when useCache is true. Otherwise it queries the
 * service on the calling thread and saves the result. initEncryptData runs that query for both
 * types on a pool thread, and clear removes the stored pairs for the same two types.
 */
package my.com.dorrevia.common.internal.encrypt

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.encryptData
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.ThreadPoolProvider

class EncryptManagerImpl(
    private val api: EncryptPinTokenApi = EncryptPinTokenApiImpl(),
    private val storage: EncryptStorage = EncryptStorage()
) : EncryptManager {

    private val types = listOf(ENCRYPT_TYPE_VISA_CARD, ENCRYPT_TYPE_WEAR)

    private fun getRequest(type: String): PinTokenRequest {
        return PinTokenRequest().apply {
            // Unknown types keep the request's default scene
            when (type) {
                ENCRYPT_TYPE_VISA_CARD -> this.scene = PIN_TOKEN_SCENE_VISA_CARD
                ENCRYPT_TYPE_WEAR -> this.scene = ENCRYPT_TYPE_WEAR
            }
        }
    }

    private fun saveEncryptData(type: String, encryptData: EncryptData) {
        storage.saveEncrypt(type, encryptData)
    }

    override fun clear() {
        storage.clear(types)
    }

    override fun encrypt(type: String, text: String?, useCache :Boolean): String {
        // The pair is fetched before the text is checked, so an empty text without useCache still
        // makes a service call.
        val encryptDataSync = getEncryptDataSync(type, useCache)
        val nounce = encryptDataSync.nounce
        val publicKey = encryptDataSync.publicKey
        var msg = ""
        // Checks run in order, so the first empty value names the error; an empty text with an
        // empty key reports "Text is empty".
        if (text.isNullOrEmpty()) {
            msg = "Text is empty"
        } else if (nounce.isEmpty()) {
            msg = "Nounce is empty"
        } else if (publicKey.isEmpty()) {
            msg = "PublicKey is empty"
        }
        if (msg.isEmpty()) {
            // Newlines are removed from the output, and an empty result falls through to "Encrypt
            // error".
            val result = encryptData(nounce + text, publicKey).toValidString().replace("\n", "")
            if (result.isNotEmpty()) {
                return "enc:$result"
            }
            msg = "Encrypt error"
        }
        throw IllegalStateException(msg)
    }

    @VisibleForTesting
    fun getEncryptDataSync(type: String, useCache :Boolean): EncryptData {
        if (useCache) {
            // A null from storage falls through to a fresh query.
            storage.getEncryptData(type)?.run {
                return this
            }
        }
        val request = getRequest(type)
        val result = api.queryPinTokenSync(request)
        result.getEncryptData().run {
            saveEncryptData(type, this)
            return this
        }
    }

    override fun initEncryptData() {
        ThreadPoolProvider.getInstance().execute {
            types.forEach {
                // Each type is caught on its own, so a failure for the first type does not stop
                // the second.
                try {
                    getEncryptDataSync(it, false)
                } catch (e: Exception) {
                    LogUtils.e(e)
                }
            }
        }
    }
}
