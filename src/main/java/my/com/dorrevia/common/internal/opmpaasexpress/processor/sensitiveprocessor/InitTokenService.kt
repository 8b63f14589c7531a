/*
 * Fetches a public key and nonce for a user and phone number over the OpMp network layer.
 * initToken builds a TokenRequest from the user fields and returns the package's executor.
 * getPublicKeyAsync runs that executor with a blocking execute, while getPublicKeySync enqueues it
 * with a listener. Both send the result to savePublicKey, which tracks the outcome and stores the
 * key only when userId is non-empty.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor.sensitiveprocessor

import androidx.annotation.WorkerThread
import my.com.dorrevia.common.aliservice.eventtrack.SensitiveEventTracker
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.model.PublicKeyBean
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

/**
 * 申请token接口
 *
 */
class InitTokenService : IInitToken {

    private val tokenQueryUrl: String = "com.abl.wallet.pin.token"

    //解析PublicKey数据。 isOnline 是否接口申请的公钥
    private fun savePublicKey(result: PublicKeyBean, isOnline: Boolean) {
        val nounce = toValidString(result.nounce)
        val publicKey = toValidString(result.publicKey)
        // Both the success and empty-key events carry isOnline, so tracking tells fetches with and
        // without a userId apart.
        if (!result.keyInvalid()) {
            SensitiveEventTracker.onGetPublicKeySuccess(isOnline)
            // Only online results are persisted; a valid key fetched with an empty userId is
            // tracked but never saved.
            if (isOnline) AblEncryptHelper.saveEncryptData(nounce, publicKey)
        } else {
            SensitiveEventTracker.onGetEmptyPublicKey(isOnline)
        }
    }

    /**
     * 获取公钥请求json

     * @return 公钥请求json
     */
    private fun toTokenQueryJson(userId: String, mobileCountryCode: String, mobileNumber: String): String? {
        val map = HashMap<String, String>()
        map["userId"] = userId
        map["mobileCountryCode"] = mobileCountryCode
        map["mobileNumber"] = mobileNumber
        return toJson(map)
    }

    /**
     * 同步获取公钥
     */
    @WorkerThread
    @Throws(OpMpException::class)
    fun getPublicKeyAsync(userId: String, countryCode: String, mobileNumber: String): PublicKeyBean {
        // If execute throws, the exception leaves this method before savePublicKey, so nothing is
        // saved and no failure event is tracked here, unlike the enqueue path.
        val publicKeyBean = initToken(userId, countryCode, mobileNumber).execute()
        savePublicKey(publicKeyBean, userId.isNotEmpty())
        return publicKeyBean
    }

    //后台联网获取公钥
    fun getPublicKeyOnlineBackground(userId: String) {
        // Empty country code and number and no callbacks: the result only reaches tracking and
        // savePublicKey.
        getPublicKeySync(userId, "", "")
    }

    /**
     * 异步获取公钥
     */
    fun getPublicKeySync(userId: String, countryCode: String, mobileNumber: String, success: ((nounce: String, publicKey: String) -> Unit)? = null,
                         fail: ((String?, String?) -> Unit)? = null) {
        // Each call builds a fresh request and executor through initToken.
        initToken(userId, countryCode, mobileNumber).enqueue(object : OpMpListener<PublicKeyBean> {

            override fun onSuccess(result: PublicKeyBean) {
                savePublicKey(result, userId.isNotEmpty())
                if (success != null) {
                    // Callers get the same toValidString values that savePublicKey would store.
                    success(toValidString(result.nounce), toValidString(result.publicKey))
                }
            }

            override fun onFailure(cause: OpMpException) {
                // The failure is tracked before the optional fail callback receives the same
                // status and message.
                SensitiveEventTracker.onGetPublicKeyFail(userId.isNotEmpty(), cause.status, cause.message)
                if (fail != null) {
                    fail(cause.status, cause.message)
                }
            }
        })
    }

    override fun initToken(userId: String, mobileCountryCode: String,
                           mobileNumber: String): OpMpExecutor<TokenRequest, PublicKeyBean> {
        val requestJson = toTokenQueryJson(userId, mobileCountryCode, mobileNumber)

        // The urlType "0", sensitive encryption off, and empty securityId and eventLinkId are
        // fixed for every token request.
        val request = TokenRequest(OpMpNetWorkType.MP_CONVENTIONAL, tokenQueryUrl, requestJson, "0",
                false, "", "")

        val packet = OpMpPackage(request, PublicKeyBean::class.java)
        return packet.executor
    }


}
