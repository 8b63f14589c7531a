/*
 * Sets up the shared Quake network client and the data it reports for tracking. initQuake stores
 * the config, points RPC at the gateway with signing and a timeout, adds request interceptors,
 * then installs SSL pinning and reports the chosen pinning mode as a tracking event. Separately,
 * initNetworkTrackerEnhancement reads two feature flags and gives Quake a builder that turns each
 * RPC failure or response into a flat string map for SPM tracking. The interceptor reads
 * tngRpcConfigGlobal on every send, and the builder reads both flags each time it runs, so both
 * pieces of state are read well after they are set.
 */
package my.com.dorrevia.common.aliservice.quake

import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import androidx.annotation.VisibleForTesting
import rpc.TngRpcConfig
import com.alibaba.fastjson.JSON
import com.alipay.iap.android.common.log.LoggerWrapper
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.imobile.network.quake.NetworkResponse
import com.alipay.imobile.network.quake.Quake
import com.alipay.imobile.network.quake.QuakeConfig
import com.alipay.imobile.network.quake.Request
import com.alipay.imobile.network.quake.exception.HttpServerException
import com.alipay.imobile.network.quake.exception.ServerException
import com.alipay.imobile.network.quake.exception.TimeoutException
import com.alipay.imobile.network.quake.request.NetworkSpmExtParamsBuilder
import com.alipay.imobile.network.quake.request.RequestInterceptor
import com.alipay.imobile.network.quake.rpc.RpcRequest
import com.alipay.imobile.network.quake.transport.strategy.DefaultRetryPolicy
import com.alipay.imobile.network.quake.util.SignUtil
import com.alipay.imobile.network.sslpinning.SSLPinningManager
import com.alipay.mobile.common.rpc.RpcException
import com.alipay.multigateway.sdk.GatewayController
import com.alipay.multigateway.sdk.adapter.network.quake.QuakeGatewayControllerFactory
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.networkSpmEnhancement
import my.com.dorrevia.common.aliservice.amcs.networkSpmEnhancementV2
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.addNetworkSdkCertification
import my.com.dorrevia.common.util.configureSslPublicKey
import my.com.dorrevia.common.util.isSslAllow
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils

object QuakeWrapper {
    private const val QUAKE_TAG = "QUAKE_WRAPPER"
    /**
     * 60000 ms is 60 seconds, and it is used both by getRetryPolicy and as the global Quake
     * timeout in initQuakeConfig.
     */
    private const val DEFAULT_TIMEOUT_MS = 60000
    /**
     * With zero retries each request is sent once, so the backoff multiplier only matters if this
     * count is raised.
     */
    private const val DEFAULT_MAX_RETRIES = 0
    private const val DEFAULT_BACKOFF_MULT = 1f
    const val SSL_CERTIFICATE_SPM_ID = "TNGD_APP.NETWORK.SSL_CERTIFICATE"
    const val SSL_PUBLIC_KEY_SPM_ID = "TNGD_APP.NETWORK.SSL_PUBLIC_KEY"
    const val SSL_NONE_SPM_ID = "TNGD_APP.NETWORK.SSL_NONE"
    /**
     * Both flags stay false until initNetworkTrackerEnhancement runs, so until then the builder
     * adds none of the V2-only fields.
     */
    var isNetworkSpmEnhancementOn = false
    var isNetworkSpmEnhancementOnV2 = false
    /**
     * Caps each error text stored in the tracking map through take(maxCount). For example, a
     * 500-character cause text is stored as its first 200 characters.
     */
    val maxCount = 200

    /**
     * Reading this before initQuake assigns it throws UninitializedPropertyAccessException; the
     * request interceptor is the only reader.
     */
    private lateinit var tngRpcConfigGlobal:TngRpcConfig

    /**
     * Used by both builder callbacks, with result "F" on the error path and "T" on the response
     * path. pageName is written only under the V2 flag, and becomes an empty string when no
     * current page name is available.
     */
    internal fun addCommonInfoToMap(extraMap:MutableMap<String,String>,request: Request,result:String){
        extraMap["result"] = result
        extraMap["operation_type"] = request.actionType
        request.addSofaId(extraMap)
        request.addRpcTraceId(extraMap)
        if(isNetworkSpmEnhancementOnV2){
            extraMap["pageName"] = TopActivityProvider.getInstance().getCurrentPageName() ?: ""
        }
    }

    fun getGatewayController(context:Context): GatewayController {
        return QuakeGatewayControllerFactory.createController(context)
    }
    /**
     * errorCode and errorMessage are written only on failure, so a successful map holds just
     * isSuccess from this call.
     */
    internal fun setResultInfoToMap(extraMap:MutableMap<String,String>,isSuccess:Boolean, errorCode:String?, errorMessage:String?){
        extraMap["isSuccess"] = isSuccess.toString()
        if (!isSuccess) {
            extraMap["errorCode"] = errorCode.toValidString()
            extraMap["errorMessage"] = errorMessage.toValidString()
        }
    }

    /**
     * Builds a new policy object on every call, from the same three constants.
     */
    fun getRetryPolicy(): DefaultRetryPolicy =
        DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT)

    /**
     * Only the first flag is handed to Quake itself; the V2 flag is consulted only inside this
     * file's builder and addCommonInfoToMap.
     */
    fun initNetworkTrackerEnhancement() {
        val quake = Quake.instance()
        isNetworkSpmEnhancementOn =
            networkSpmEnhancement()
        isNetworkSpmEnhancementOnV2 = networkSpmEnhancementV2()
        quake.setNetworkSpmEnhancement(isNetworkSpmEnhancementOn)
        quake.setNetworkSpmExtParamsBuilder(object : NetworkSpmExtParamsBuilder {
            override fun buildErrorSpmExtParams(
                error: RpcException?,
                request: Request
            ): Map<String, String> {

                val extraMap = mutableMapOf<String, String>()

                // Any exception leaves the partly filled map plus buildErrorSpmExtParamsError and
                // exception entries, so the callback returns data instead of throwing into Quake.
                try {
                    addCommonInfoToMap(extraMap, request, "F")
                        // These two keys are written even when error is null.
                        extraMap["sdkErrorCode"] = (error?.code).toValidString()
                        extraMap["sdkErrorMessage"] = (error?.message).toValidString()
                    if(isNetworkSpmEnhancementOnV2) {
                        try {
                            var finalErroString: String? = ""
                            var finalCurrErroString: String? = ""
                            // The first matching branch wins. HttpServerException adds only the
                            // status code. TimeoutException is handled only when it has an
                            // originalCause. ServerException fills errorExt, and any other error
                            // adds nothing here.
                            when {
                                error is HttpServerException -> {
                                    extraMap["httpStatusCode"] = error.httpStatusCode.toValidString()
                                }

                                error is TimeoutException && error.originalCause != null -> {
                                    finalErroString =
                                        error.originalCause.toValidString()?.take(maxCount) ?: ""
                                    // errorExt is filled only when the original cause itself has a
                                    // cause; otherwise only httpErrorMsg can appear.
                                    if (error.originalCause != null && error.originalCause!!.cause != null) {
                                        finalCurrErroString =
                                            error.originalCause!!.cause.toValidString()?.take(maxCount)
                                                ?: ""
                                    }
                                }

                                error is ServerException -> {
                                    finalCurrErroString = error.responseStr?.take(maxCount)
                                        ?: ""
                                    // When a cause-of-cause exists, its text replaces the
                                    // responseStr value set just above.
                                    if (error.cause?.cause != null) {
                                        finalCurrErroString = (error.cause?.cause).toValidString()?.take(maxCount) ?: ""
                                    }
                                }

                                else -> {}
                            }
                            //错误信息
                            if (!finalErroString.isNullOrEmpty()) {
                                extraMap["httpErrorMsg"] = finalErroString
                            }
                            //当前错误信息
                            if (!finalCurrErroString.isNullOrEmpty()) {
                                extraMap["errorExt"] = finalCurrErroString
                            }
                        } catch (e: Exception) {
                            extraMap["exception"] = e.toValidString()
                        }
                    }


                } catch (e: Exception) {
                    extraMap["buildErrorSpmExtParamsError"] = "true"
                    extraMap["exception"] = e.toValidString()
                    LogUtils.e(e, true)
                }
                return extraMap
            }

            override fun buildResponseSpmExtParams(
                response: Any?,
                request: Request
            ): Map<String, String> {

                val extraMap = mutableMapOf<String, String>()

                try {
                    addCommonInfoToMap(extraMap, request, "T")

                    // For a null response the map holds only the common fields, with no isSuccess
                    // entry.
                    response?.let {
                        // A String is parsed directly, and any other object is first serialized
                        // with toJson, so both shapes are read through the same JSON object.
                        val result = if (response is String) JSON.parseObject(response as String?) else JSON.parseObject(toJson(response))
                        // Handles two response shapes. With a body, success means body.statusCode
                        // equals "00": statusCode "00" gives isSuccess "true", while "05" gives
                        // isSuccess "false", errorCode "05" and errorMessage from body.message.
                        // Without a body, comparing success with true makes a missing flag count
                        // as failure.
                        if (result.containsKey("body")) {
                            val bodyString = result.getJSONObject("body")
                            val isSuccess =
                                bodyString.getString("statusCode") == "00"
                            setResultInfoToMap(
                                extraMap,
                                isSuccess,
                                bodyString.getString("statusCode"),
                                bodyString.getString("message")
                            )
                        }
                        else
                        {
                            val isSuccess = result.getBoolean("success") == true
                            setResultInfoToMap(extraMap, isSuccess, result.getString("errorCode"), result.getString("errorMessage"))
                        }
                    }
                } catch (e: Exception) {
                    extraMap["buildResponseSpmExtParamsError"] = "true"
                    extraMap["exception"] = e.toValidString()
                    LogUtils.e(e, true)
                }
                return extraMap
            }
        })
    }

    /**
     * The config object is read from the instance, changed, and then written back through
     * config(quakeConfig) so the changes are applied.
     */
    private fun initQuakeConfig(context:Context,tngRpcConfig:TngRpcConfig){
        tempCookieSolutionAndroid15()
        RPCProxyHost.initRPC(context, tngRpcConfig.appId, tngRpcConfig.appKey,tngRpcConfig.gatewayUrl)
        val quakeInstance = Quake.instance()
        val quakeConfig: QuakeConfig = quakeInstance.config
        // The auth code is fetched once here, at init, and not again for each request.
        quakeConfig.authCodeForSecurityGuard = tngRpcConfig.authCodeProvider.getQuakeAuthCode()
        quakeConfig.signType = SignUtil.SignType(11, "sha256")
        quakeConfig.timeoutMs = DEFAULT_TIMEOUT_MS
        quakeInstance.config(quakeConfig)
    }

    /**
     * Two interceptors are registered, in this order: the anonymous one below, then
     * TngLogoutInterceptor.
     */
    private fun addInterceptor(){
        val quakeInstance = Quake.instance()
        quakeInstance.addRequestInterceptor(object : RequestInterceptor {
            // Adds version, AppId, workspaceId and tenantId from the stored config to every
            // request, and resets originUrl to the gateway URL. RpcRequests get a protocol name
            // equal to the key registered in setSecurity, so the two names must stay the same.
            override fun beforeSendRequest(request: Request) {
                val extraInfo: MutableMap<String, String> =
                    HashMap<String, String>()
                extraInfo["version"] = tngRpcConfigGlobal.version
                extraInfo["AppId"] = tngRpcConfigGlobal.appId
                extraInfo["workspaceId"] = tngRpcConfigGlobal.workspaceId
                extraInfo["tenantId"] = tngRpcConfigGlobal.tenantId
                request.addExternalInfo(extraInfo)
                request.originUrl = tngRpcConfigGlobal.gatewayUrl
                if (request is RpcRequest) {
                    request.setProtocolName(TngSignedJsonProtocolV1::class.java.simpleName)
                }
            }

            override fun afterReceiveResponse(
                request: Request,
                response: NetworkResponse
            ) {
                // Only logs; the response is not inspected here.
                LogUtils.i("QuakeWrapperManager afterReceiveResponse")
            }
        })
        quakeInstance.addRequestInterceptor(TngLogoutInterceptor())
    }

    /**
     * Registers the signed protocol under its simple class name, which is the same name the
     * interceptor assigns to RpcRequests.
     */
    private fun setSecurity(context:Context){
        val quakeInstance = Quake.instance()
        //签名安全模式
        quakeInstance.registerProtocol(
            TngSignedJsonProtocolV1::class.java.simpleName,
            TngSignedJsonProtocolV1(context)
        )
        //ssl pinning config
        val sslPinningManager = SSLPinningManager(context)

        /**
         * Public Key Pinning for preventing MITM attack
         * Get public key pins from the *.cer file
         * -------------------------------------------
         * Command details : (run on command prompt)
         * -------------------------------------------
         * -- To get the host cer file in PEM ~ base64 encoded string format --
         * openssl s_client -showcerts -connect <host>:443 2>&1 | sed -ne
         * '/-BEGIN CERTIFICATE-/,/-END CERTIFICATE-/p' > server.cer;
         *  -- To extract public key pins using SHA256 --
         * cat server.cer | openssl x509 -pubkey -noout | openssl rsa -pubin -sha256 -outform der | openssl
         * dgst -sha256 -binary -c | sed -e 's/..\B/&:/g'
         */
        //如果你的敏感数据提供有问题 不允许用户在ssl错误的情况下继续， 需要设置为PINNING_MODE_PUBLIC_CERT或者PINNING_MODE_PUBLIC_KEY
        //PINNING_MODE_PUBLIC_CERT = 1其次更安全, 它将首先检查证书是否被篡改，然后再检查其公钥因此，如果证书更改则检查错误PINNING_MODE_PUBLIC_KEY公钥更改仅检查错误
        val sslMode: Int
        // isSslAllow chooses between public-key pinning with configured pins and no pinning with
        // an empty certificate list. PINNING_MODE_PUBLIC_CERT is never chosen in this method.
        if (isSslAllow()) {
            sslMode = SSLPinningManager.PINNING_MODE_PUBLIC_KEY
            configureSslPublicKey(sslMode,sslPinningManager)
        } else {
            sslMode = SSLPinningManager.PINNING_MODE_NONE
            addNetworkSdkCertification(sslMode, emptyList())

        }
        // A failure while tracking is logged and does not stop the pinning setup.
        try {
            uploadTracker(sslMode,sslPinningManager)
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
        // The mode is set only after pins are configured and tracked, and just before the manager
        // is handed to Quake.
        sslPinningManager.pinningMode = sslMode
        //设置ssl manager
        quakeInstance.setSSLPinningManager(sslPinningManager)
    }

    /**
     * Maps the mode to a label, a pin set and an SPM id. Only public-key mode reports real pins,
     * and any mode it does not recognize is reported as PINNING_MODE_NONE with an empty set.
     */
    @VisibleForTesting
    internal fun uploadTracker(sslMode: Int, sslPinningManager: SSLPinningManager) {
        val (model, certificatesFlag, spmId) = when (sslMode) {
            SSLPinningManager.PINNING_MODE_PUBLIC_CERT -> {
                Triple("PINNING_MODE_PUBLIC_CERT", linkedSetOf<String>(), SSL_CERTIFICATE_SPM_ID)
            }

            SSLPinningManager.PINNING_MODE_PUBLIC_KEY -> {
                Triple(
                    "PINNING_MODE_PUBLIC_KEY",
                    sslPinningManager.keyPins,
                    SSL_PUBLIC_KEY_SPM_ID
                )
            }

            else -> {
                Triple("PINNING_MODE_NONE", linkedSetOf(), SSL_NONE_SPM_ID)
            }
        }
        LoggerWrapper.d(QUAKE_TAG, "sslPinningManager mode is  $model")
        // The event carries the pin set serialized with toJson under public_key, along with the
        // mode label.
        EventTrack.behaviour(
            EventReportItem(
                this,
                spmId,
                "network",
                mapOf("public_key" to toJson(certificatesFlag), "mode" to model)
            )
        )
    }

    // Touches CookieManager early on Android 14 and above
    private fun tempCookieSolutionAndroid15() {
        // An exception from CookieManager.getInstance is logged, and initialization carries on.
        if (TngPackageUtils.getSDKVersionNumber() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                CookieManager.getInstance()
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }


    /**
     * The config must be stored first, before any interceptor reads it. After that come the
     * gateway and signing setup, the interceptors, and finally the protocol registration and SSL
     * pinning.
     */
    fun initQuake(context: Context,tngrpcConfig: TngRpcConfig){
        tngRpcConfigGlobal = tngrpcConfig
        initQuakeConfig(context,tngrpcConfig)
        addInterceptor()
        setSecurity(context)
    }
}
