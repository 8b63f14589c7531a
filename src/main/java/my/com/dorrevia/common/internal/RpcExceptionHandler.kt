/*
 * Turns any Throwable from a network call into an RpcApiException or OpMpException, each carrying
 * a string code and a user-facing message. Both builders test types in the same order:
 * already-converted exceptions, cancellation, RpcException, then recursion into the cause, ending
 * in a logged "-6000". Only the RPC builder also handles timeouts and JSON errors.
 * getDefaultMessage and checkRemoteCode use remote config to choose between the server message and
 * the generic requestNotSuccess text.
 */
package my.com.dorrevia.common.internal

import androidx.annotation.VisibleForTesting
import com.alipay.imobile.network.quake.exception.ServerException
import com.alipay.mobile.common.rpc.RpcException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.JvmStatic
import my.com.dorrevia.common.aliservice.amcs.netErrorCodeListSwitch
import my.com.dorrevia.common.aliservice.amcs.serverErrorMessageConfig
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.rpc.RpcMultiLangCacheProvider
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.FirebaseConfigCenterUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.ILoginStorage
import org.json.JSONException

object RpcExceptionHandler {

    val provider = CommonMultiLangProvider()

    /**
     * In the non-Able path of getDefaultMessage, these exact codes always return the server
     * message.
     */
    private val excludeDefaultMsgRpcCodes = listOf(
        "-5000",
        "verifyId empty",
        "1003"
    )

    /**
     * The same bypass for the Able path, with three extra codes.
     */
    private val excludeDefaultMsgAblCodes = listOf(
        "-5000",
        "verifyId empty",
        "1003",
        "27",
        "28",
        "AE"
    )

    @JvmStatic
    fun buildRpcApiException(e: Throwable): RpcApiException {
        if (e is RpcApiException) {
            return e
        }

        // Cancellation maps to "-3000" with a fixed, unlocalized message.
        if (e is CancellationException) {
            return RpcApiException(
                "-3000",
                "request canceled",
                e,
                null,
                "request canceled"
            )
        }

        // JDK timeouts and the network library's own TimeoutException all map to "-2000". The
        // localized weak-connection text serves as both message and display text.
        if (e is TimeoutException || e is SocketTimeoutException
            || e is com.alipay.imobile.network.quake.exception.TimeoutException
        ) {
            val connectionWeakMsg = CommonMultiLangProvider().connectionWeakMsg
            return RpcApiException(
                "-2000",
                connectionWeakMsg,
                e,
                null,
                connectionWeakMsg
            )
        }

        // JSON parse failures map to "-4000", and this constructor gets no display text.
        if (e is JSONException || e is com.alibaba.fastjson.JSONException) {
            return RpcApiException(
                "-4000",
                "JSON error",
                e
            )
        }

        if (e is RpcException) {
            // If the remote switch is on and an unverified SSL peer caused the server exception, a
            // logged-in user is sent to login. Code "5000" is returned, wrapping the SSL cause
            // instead of the RpcException.
            if (FirebaseConfigCenterUtils.isNeedSslUnverifiedKickOut() && e is ServerException
                && e.cause is SSLPeerUnverifiedException
            ) {
                if (Hummingbird.provide(ILoginStorage::class.java).isLogin()) {
                    DeepLinkHelper.navigateToLoginSuspend(
                        msg = provider.sslExpiredMsg
                    )
                }
                val expiredSslCertificateMessage = provider.sslExpiredMsg
                return RpcApiException(
                    "5000",
                    expiredSslCertificateMessage,
                    e.cause,
                    null,
                    expiredSslCertificateMessage
                )
            }
            // Below 1000 the server msg is ignored. For example, code 500 gives "500" with the
            // generic text, while code 1001 with msg "x" gives "1001" and "x".
            if (e.code < 1000) {
                return RpcApiException(e.code.toString(), getMessage(), e)
            }
            return RpcApiException(e.code.toString(), getMessage(e.msg), e)
        }

        // Unrecognised wrappers are unwrapped until a known type or a throwable without a cause is
        // reached.
        if (e.cause != null) {
            return buildRpcApiException(e.cause!!)
        }

        LogUtils.e(e, true)
        return RpcApiException("-6000", getMessage())
    }

    /**
     * Mirrors buildRpcApiException without the timeout and JSON branches. Those errors therefore
     * fall to cause unwrapping or "-6000".
     */
    private fun buildOpMpApiException(e: Throwable): OpMpException {
        if (e is OpMpException) {
            return e
        }

        if (e is CancellationException) {
            return OpMpException(
                "-3000",
                "request canceled",
                e,
                null,
                "request canceled"
            )
        }

        if (e is RpcException) {
            if (FirebaseConfigCenterUtils.isNeedSslUnverifiedKickOut() && e is ServerException
                && e.cause is SSLPeerUnverifiedException
            ) {
                if (Hummingbird.provide(ILoginStorage::class.java).isLogin()) {
                    DeepLinkHelper.navigateToLoginSuspend(
                        msg = provider.sslExpiredMsg
                    )
                }
                val expiredSslCertificateMessage = provider.sslExpiredMsg
                return OpMpException(
                    "5000",
                    expiredSslCertificateMessage,
                    e.cause,
                    null,
                    expiredSslCertificateMessage
                )
            }
            if (e.code < 1000) {
                return OpMpException(e.code.toString(), getMessage(), e)
            }
            return OpMpException(e.code.toString(), getMessage(e.msg), e)
        }

        if (e.cause != null) {
            return buildOpMpApiException(e.cause!!)
        }

        LogUtils.e(e, true)
        return OpMpException("-6000", getMessage())
    }

    fun handleOpMpException(e: Throwable): OpMpException {
        if (e is OpMpException) {
            LogUtils.i(" OpMpException ${e.cause}")
        } else {
            if (e.cause is OpMpException) {
                LogUtils.i(" ===== OpMpException ")
            }
            LogUtils.i(" Exception ${e} " + " ====== " + e.cause)
        }
        return buildOpMpApiException(e)
    }

    @VisibleForTesting
    fun checkRemoteCode(code: String?): String? {
        if (netErrorCodeListSwitch) {
            //Get configured server error code list
            val netErrorCodeList = my.com.dorrevia.common.aliservice.amcs.netErrorCodeList
            if (netErrorCodeList == null && NetWorkCodeStatus.localCommonCodeList.contains(code) ||
                netErrorCodeList != null && netErrorCodeList.contains(code)
            ) {
                //return error text
                return provider.requestNotSuccess
            }
        }
        return null
    }

    /**
     * Design Desc:Configure the display of error messages based on abnormal codes and rpc methods
     *
     * @param code ex. "1001"
     * @param apiName ex. "checkDoc"
     * @param serverMsg msg from server side ex. "success"
     * @param isAble type = able: AblRpcException
     * @return follow config to display msg
     */
    fun getDefaultMessage(code: String?, apiName: String?, serverMsg: String?, isAble: Boolean = false): String? {
        // A null or empty code always yields the generic text, whatever apiName and serverMsg are.
        if (code.isNullOrEmpty()) {
            //Null processing
            return CommonMultiLangProvider().requestNotSuccess
        } else {
            // Without an api name no config entry can be looked up, so serverMsg is returned,
            // possibly null.
            if (apiName.isNullOrEmpty()) {
                return serverMsg
            }
            if (isAble) {
                if (excludeDefaultMsgAblCodes.contains(code)) {
                    return serverMsg
                }
            } else {
                if (excludeDefaultMsgRpcCodes.contains(code)) {
                    return serverMsg
                }
            }
            // Config keys replace dots with underscores, so "a.checkDoc" becomes "a_checkDoc".
            val rpcMethod = apiName.replace(".", "_")
            val jsonObject = serverErrorMessageConfig
            val value = jsonObject?.getString(rpcMethod)
            if (value.isNullOrEmpty()) {
                return RpcMultiLangCacheProvider.getRequestNotSuccess()
            }
            // An "all_code" entry lists codes that get the generic text. With "all_code^1001",
            // code "1001" gives the generic text and code "1002" gives serverMsg.
            if (value.startsWith("all_code")) {
                val result = value.split("^").contains(code)
                return if (result) {
                    RpcMultiLangCacheProvider.getRequestNotSuccess()
                } else {
                    serverMsg
                }
            }
            // Any other entry lists codes that keep the server message. With "1001,1002", code
            // "1002" gives serverMsg and "1003" gives the generic text.
            val result = value.split(",").contains(code)
            return if (result) {
                serverMsg
            } else {
                RpcMultiLangCacheProvider.getRequestNotSuccess()
            }
        }
    }

    /**
     * Null or empty input falls back to the generic text, so getMessage() returns it directly.
     */
    fun getMessage(message: String? = null): String {
        if (message.isNullOrEmpty()) {
            return provider.requestNotSuccess
        }
        return message
    }
}
