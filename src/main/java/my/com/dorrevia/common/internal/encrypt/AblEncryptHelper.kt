/*
 * Keeps a nounce and public key in the default shared preferences and uses them to encrypt chosen
 * fields of a JSON request body. saveEncryptData writes the pair under the keys "nounce" and
 * "publicKey", and getPublicKey reads them back. clearPublicKey reports that the key expired and
 * then overwrites both values with empty strings. encrypt parses the body into a map, passes each
 * sensitive field through encode, and serializes the map back to JSON.
 */
package my.com.dorrevia.common.internal.encrypt

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.SensitiveEventTracker
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.model.PublicKeyBean
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.encryptData
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

object AblEncryptHelper {

    private const val encodePre = "enc:"
    /**
     * 敏感字段集合
     */
    private val sensitiveParams = setOf("pin", "oldPin", "newPin", "securityAnswer")

    /**
     * 清除加密公钥
     */
    fun clearPublicKey() {
        SensitiveEventTracker.onPublicKeyExpired()
        saveEncryptData("", "")
    }

    /**
     * 加密数据
     */
    @VisibleForTesting
    fun encode(text: String?, nounce: String, publicKey: String): String {
        // Kotlin joins the nounce and text as one string before encrypting, so a null text is
        // encrypted as the literal "null": nounce "ab" with text null gives "abnull".
        return encodePre + encryptData(nounce + text, publicKey).toValidString()
    }

    /**
     * 对请求参数中的敏感字段进行加密
     */
    fun encrypt(requestBody: String, publicKeyBean: PublicKeyBean): String {
        val nounce = publicKeyBean.nounce.toValidString()
        val publicKey = publicKeyBean.publicKey.toValidString()
        return (requestBody.toValidString().fromJson(HashMap::class.java) as HashMap<String, String?>).apply {
            //找到需要加密字段
            keys.filter {
                sensitiveParams.contains(it)
            }.run {
                forEach {
                    val sensitive = this@apply[it]
                    LogUtils.i("SensitiveInterceptor sensitive = $it")
                    // Fields absent from the body stay absent; a present field whose value is null
                    // is still encoded.
                    this@apply[it] = encode(sensitive, nounce, publicKey)
                }
            }
        }.toJson()
    }

    fun getPublicKey(): PublicKeyBean {
        val preferences = SharedPreferencesFactory.getDefault()
        return PublicKeyBean().apply {
            nounce = preferences.getString("nounce", "").toValidString()
            publicKey = preferences.getString("publicKey", "").toValidString()
        }
    }

    fun saveEncryptData(nounce: String, publicKey: String) {
        SharedPreferencesFactory.getDefault().edit().apply {
            putString("nounce", nounce)
            putString("publicKey", publicKey)
            apply()
        }
    }
}
