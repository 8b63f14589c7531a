/*
 * Encrypts the body of MP_CONVENTIONAL requests, choosing a public key by login state. Logged-in
 * users use the cached key from AblEncryptHelper, or fetch one by account id. Logged-out requests
 * fetch a key only when the body carries a mobile country code and number. Encryption replaces the
 * whole body with ciphertext and sets isEncryptSensitive, so a later process call on the same
 * request returns early. Key-fetch failures are reported to SensitiveEventTracker and reach the
 * caller as OpMpException.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import my.com.dorrevia.common.aliservice.eventtrack.SensitiveEventTracker
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpNetWorkType
import my.com.dorrevia.common.internal.opmpaasexpress.processor.sensitiveprocessor.InitTokenService
import my.com.dorrevia.common.model.PublicKeyBean
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.member.ILoginStorage
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * The key service can be injected through the constructor; a new InitTokenService is the default.
 */
class SensitiveProcessor<T :OpMpRequest>( private val mInitTokenService :InitTokenService = InitTokenService()) : ProcessorProtocol<T> {

    private fun encryptSensitiveKey(
        request: T,
        key:PublicKeyBean
    ) :String {
        val encryptCode = AblEncryptHelper.encrypt(
            request.requestBody!!,
            key
        )
        // The flag is set only after encrypt returns, so a failed encryption leaves the request
        // unmarked.
        request.isEncryptSensitive = true
        return encryptCode

    }


    //return 请求参数的加密
    private fun executeRpcPublicKey(
        request: T,
        userId: String,
        mobileCountryCode: String,
        mobileNumber: String
    ):String  {

        LogUtils.i(" SensitiveInterceptor  当前线程名称 = " + Thread.currentThread().name)
        // hasLogin depends only on userId: isLoginStatus passes the account id, while
        // isOfflineStatus passes an empty one.
        val hasLogin = userId.isNotEmpty()
        try {
            val keyBean = mInitTokenService.getPublicKeyAsync(userId, mobileCountryCode, mobileNumber)
            LogUtils.i("SensitiveInterceptor " + keyBean + "   当前线程名称 = " + Thread.currentThread().name)
            return encryptSensitiveKey(request, keyBean)

        } catch (e :Exception) {
            when (e) {
                is OpMpException -> {
                    // Unsuccessful responses report the status code and message from their result,
                    // and other OpMpExceptions report their own status; the original exception is
                    // then rethrown.
                    if (e is OpMpUnSuccessException){
                        val result = e.result!!
                        SensitiveEventTracker.onGetPublicKeyFail(hasLogin, result.statusCode, result.message)
                    }else{
                        SensitiveEventTracker.onGetPublicKeyFail(hasLogin, e.status, e.message)
                    }
                    throw (e)
                }
                else -> {
                    LogUtils.e(e)
                    // Any other failure, including one raised while encrypting, is logged and
                    // replaced by an OpMpException with a localized message.
                    throw OpMpException("-6000", CommonMultiLangProvider().requestNotSuccess)
                }
            }

        }
    }


    private fun isLoginStatus(request :T) :String {
//        loginStatus true
        val publicKey = AblEncryptHelper.getPublicKey()
        // A valid cached key avoids fetching one; otherwise the key is requested with the account
        // id and empty phone fields.
        if (!publicKey.keyInvalid()) {
            return encryptSensitiveKey(request, publicKey)
        } else {
            val id = provider<ILoginStorage>(ILoginStorage::class.java).getAccountId()
            return executeRpcPublicKey(request, id, "", "")
        }
    }



    private fun isOfflineStatus(request :T) :String {
//     离线功能
//     1 获取用户手机号和区号
        val dt = request.requestBody!!
        val map = dt.fromJson(HashMap::class.java) as HashMap<*, *>
        if (map.containsKey("mobileCountryCode") && map.containsKey("mobileNumber")) {
            val mobileCountryCode = map["mobileCountryCode"].toString()
            val mobileNumber = map["mobileNumber"].toString()
            return executeRpcPublicKey(request, "", mobileCountryCode, mobileNumber)
        } else {
            // Without both phone fields no key is requested, so the body goes out as plain text
            // and the flag stays false.
            return dt
        }
    }



    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    override fun process(request: T) {
        var body = request.requestBody.toString()
        if (request.apiType === OpMpNetWorkType.MP_CONVENTIONAL) {
            // Already-encrypted requests return before the body is reassigned, so they are never
            // encrypted twice.
            if (request.isEncryptSensitive) {
                return
            }
            //对mp 请求的数据 敏感数据进行 加密
            val loginStatus = provider<ILoginStorage>(ILoginStorage::class.java).isLogin()
            body = if (loginStatus)  isLoginStatus(request) else isOfflineStatus(request)
        }
        // For other api types this only writes back the string form of the original body.
        request.requestBody = body
        LogUtils.i(" SensitiveInterceptor = " + request.requestBody + "  当前线程名称 = " + Thread.currentThread().name)
    }
}
