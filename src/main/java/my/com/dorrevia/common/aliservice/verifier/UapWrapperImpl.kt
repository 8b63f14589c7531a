/*
 * Runs identity checks and management flows through VIEngine on the main thread, and maps what the
 * engine returns onto the app's callbacks. Public entry points called from another thread re-post
 * themselves through a main-looper Handler. Each verify or manage call first runs init, which
 * points ConfigCenter at a UI config archive in filesDir, copying it from assets on a pool thread
 * when it is absent. Start and end events and thrown exceptions are recorded through EventTrack,
 * and a thrown exception becomes an error result rather than escaping.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import com.alipay.mobile.verifyidentity.business.activity.ActivityInterfaceManager
import com.alipay.mobile.verifyidentity.framework.engine.VIAction
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine
import com.alipay.mobile.verifyidentity.framework.engine.VIResult
import com.alipay.mobile.verifyidentity.framework.engine.VerifyResponseCallBack
import com.alipay.mobile.verifyidentity.uitools.CustomUi
import com.alipay.uap.config.ConfigCenter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.ThreadPoolProvider
import my.com.dorrevia.member.FaceCheckAbleImpl

class UapWrapperImpl @Inject constructor() : UapWrapper {

    /**
     * Bound to the main looper, so a posted block re-enters startManage, startVerify or verify on
     * the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val commonMultiLangProvider = CommonMultiLangProvider()
    private val spmId = "TNGAPP.Uap.UapWrapper.Error"
    private val uapBarColor = UapBarColor()
    private val uapCustomUI = UapCustomUI()

    /**
     * Reports the fixed code -5000 with the shared common message; used for thrown exceptions and
     * for any engine action in the callback-based flows.
     */
    private fun UapVerifyCallback.onCommonError() {
        onError("-5000", commonMultiLangProvider.uapCommonErrorMsg)
    }

    /**
     * Both values go through toString, so a missing message or cause is sent as the text "null"
     * rather than dropped.
     */
    private fun Exception.sendException(event: String) {
        stackTrace
        EventTrack.spmExpose(
            this@UapWrapperImpl,
            spmId,
            event
        ) {
            it.put("msg", this@sendException.message.toString())
            it.put("cause", this@sendException.cause.toString())
        }
    }

    /**
     * A null or empty engine message falls back to defaultMsg, then to the common message; for
     * example, result 3000 with an empty message yields accountBlockErrorMsg.
     */
    private fun getMessage(result: VIResult, defaultMsg: String? = null): String {
        return if (result.message.isNullOrEmpty()) {
            defaultMsg ?: commonMultiLangProvider.uapCommonErrorMsg
        } else result.message
    }

    /**
     * Stores the absolute path in the shared biz config map, so it must run before the engine
     * needs the UI config.
     */
    private fun configUi(uiConfigFile: File) {
        val bizCfg = ConfigCenter.getInstance().bizConfig
        bizCfg["chameleon_config_path"] = uiConfigFile.absolutePath
        LogUtils.d("drabelio ui config <${uiConfigFile.absolutePath}> load success")
    }

    /**
     * Returns a fresh map per call, with verifyType always "1" and the security id as verifyId.
     */
    private fun getVerifyParams(securityId: String): MutableMap<String, Any> {
        val params = HashMap<String, Any>()
        params["verifyId"] = securityId
        params["verifyType"] = "1"
        return params
    }

    /**
     * Any exception thrown while starting becomes a 1001 result with the common message, so the
     * listener still receives onResult.
     */
    private fun verify(
        context: Context,
        params: Map<String, Any>,
        listener: VerifyListener
    ) {
        try {
            init(context)
            EventTrack.behaviour("TNGAPP.Uap.UapWrapper.StartVerify") {
                it.put("verifyId", params["verifyId"].toString())
            }
            ActivityInterfaceManager.injectCommonActivityInterface(uapBarColor)
            // The application context is set again in each callback and in the catch block, so it
            // is restored after the engine runs.
            ConfigCenter.getInstance().setApplicationContext(context.applicationContext)
            VIEngine.startVerify(
                context, 8008, params,
                null,
                object : VIEngine.VIListener {
                    override fun onVerifyAction(action: VIAction) {
                        ConfigCenter.getInstance().setApplicationContext(context.applicationContext)
                        onEndTrack("TNGAPP.Uap.UapWrapper.EndVerify", "action", action.action.toString())
                        listener.onAction(VerifyAction.transForm(action))
                    }

                    override fun onVerifyResult(result: VIResult) {
                        LogUtils.i("verify VIResult = $result")
                        ConfigCenter.getInstance().setApplicationContext(context.applicationContext)
                        onEndTrack("TNGAPP.Uap.UapWrapper.EndVerify", "result", result.result.toString())
                        listener.onResult(VerifyResult.transForm(result))
                    }
                }, null
            )
        } catch (e: Exception) {
            e.sendException("verify")
            ConfigCenter.getInstance().setApplicationContext(context.applicationContext)
            listener.onResult(
                VerifyResult.transForm(
                    VIResult(
                        1001, commonMultiLangProvider.uapCommonErrorMsg
                    )
                )
            )
        }
    }

    /**
     * Writes the type under "type" and the value under a key named by the type; for example,
     * "result" and "1000" give type=result, result=1000.
     */
    private fun onEndTrack(id: String, type: String, result: String) {
        EventTrack.behaviour(id) {
            it.put("type", type)
            it.put(type, result)
        }
    }


    override fun getEnvData(context: Context, options: Int, params: Map<String, String>?): String {
        return VIEngine.getEnvDataWithOption(context, options, params)
    }

    /**
     * Returns a new map on each call, and sceneType is always present, whether or not metaInfo is
     * added.
     */
    override fun getExtendInfo(context: Context, type: String, faceStatus: String?): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
                // only when user enable face or the sec auth menu is enabled can get uap metaInfo
                if (FaceCheckAbleImpl(faceStatus).isFaceEnable() || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                    put("metaInfo", getEnvData(context))
                }
                put("sceneType", type)
            }
    }

    /**
     * When the archive is absent, this returns before configUi runs; the path is registered later
     * on the pool thread, after the copy.
     */
    override fun init(context: Context) {
        if (isErrorPopupStandardize()) {
            CustomUi.setCustomUiInterface(uapCustomUI)
        }

        // The file name comes from uiConfigName, so changing that constant makes the next init
        // copy a new archive.
        val uiConfigFile = File(context.filesDir, uiConfigName)
        if (uiConfigFile.exists()) {
            configUi(uiConfigFile)
            return
        }

        copyFromAsset(context.applicationContext, uiConfigFile)
    }

    /**
     * If called off the main thread, the method posts itself once to the handler and returns at
     * once; all work happens in the posted call.
     */
    override fun startManage(context: Activity, clientCfg: String, transactionId: String, callback: UapVerifyCallback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post { startManage(context, clientCfg, transactionId, callback) }
        } else {
            try {
                val params = mapOf("clientCfg" to clientCfg, "transactionId" to transactionId)
                // The Activity reaches the engine only through this second map, kept apart from
                // the string parameters.
                val engineParams = mapOf("context" to context)
                EventTrack.behaviour("TNGAPP.Uap.UapWrapper.StartManager") {
                    it.put("transactionId", transactionId)
                }
                init(context)

                VIEngine.manage(
                    params, engineParams,
                    object : VIEngine.VIListener {
                        // Management expects no intermediate action, so any action is reported as
                        // the common error.
                        override fun onVerifyAction(action: VIAction) {
                            onEndTrack("TNGAPP.Uap.UapWrapper.EndManager", "action", action.action.toString())
                            callback.onCommonError()
                        }

                        override fun onVerifyResult(result: VIResult) {
                            LogUtils.d("UapManageResult =${result.result}")
                            onEndTrack("TNGAPP.Uap.UapWrapper.EndManager", "result", result.result.toString())
                            // 1000 means success, and 1003 means cancel with the engine code and
                            // an empty message. 3000 means account lock, with its own default
                            // message, and any other result means an error carrying the engine
                            // code.
                            when (result.result) {
                                1000 -> callback.onSuccess()
                                1003 -> callback.onCancel(
                                    result.code.toString(),
                                    ""
                                )
                                3000 -> callback.onAccountLock(getMessage(
                                        result,
                                        commonMultiLangProvider.accountBlockErrorMsg
                                    )
                                )
                                else -> callback.onError(result.code.toString(), getMessage(result))
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                e.sendException("manage")
                callback.onCommonError()
            }
        }
    }

    /**
     * The parameters are built on the calling thread, and only verify itself is moved to the main
     * thread.
     */
    override fun startVerify(context: Activity, securityId: String, listener: VerifyListener) {
        val params = getVerifyParams(securityId)

        if (Looper.getMainLooper() == Looper.myLooper()) {
            verify(context, params, listener)
        } else {
            handler.post { verify(context, params, listener) }
        }
    }

    /**
     * Delegates straight to the engine, with no thread switch or error handling.
     */
    override fun verifyRequest(
        activity: Activity,
        intentVerifyId: String?,
        intentNextStep: String?,
        data: String?,
        callback: VerifyResponseCallBack,
    ) = VIEngine.verifyRequest(activity, intentVerifyId, intentNextStep, data, callback)

    /**
     * Uses the same result mapping as startManage, but reads it from the VerifyResult that verify
     * produces.
     */
    override fun startVerify(context: Activity, securityId: String, callback: UapVerifyCallback) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post { startVerify(context, securityId, callback) }
        } else {
            verify(context, getVerifyParams(securityId), object : VerifyListener {
                override fun onAction(action: VerifyAction) {
                    // As in management, any intermediate action ends the flow with the common
                    // error.
                    callback.onCommonError()
                }

                override fun onResult(result: VerifyResult) {
                    LogUtils.d("UapVerifyResult =$result")
                    when (result.result) {
                        1000 -> callback.onSuccess()
                        1003 -> callback.onCancel(result.code.toString(),"")
                        3000 -> callback.onAccountLock(getMessage(
                                    result,
                                    commonMultiLangProvider.accountBlockErrorMsg
                                )
                            )
                        else -> callback.onError(result.code.toString(),getMessage(result))
                    }
                }
            })
        }
    }

    /**
     * Runs on a pool thread, so the caller returns before the file exists.
     */
    private fun copyFromAsset(context: Context, uiConfigFile: File) {
        ThreadPoolProvider.getInstance().execute {
            try {
                context.assets.open(uiConfigName).use { inputStream ->
                    FileOutputStream(uiConfigFile).use { fos ->
                        inputStream.copyTo(fos)
                        // Copy config file done
                        onConfigCopied(uiConfigFile, context)
                    }
                }
            } catch (ex: Exception) {
                // A failed copy deletes any partial file, so the next init copies again instead of
                // using a truncated archive.
                uiConfigFile.delete()
                LogUtils.e(ex, true)
            }
        }
    }

    /**
     * Runs on the pool thread, inside the open output stream.
     */
    private fun onConfigCopied(uiConfigFile: File, context: Context) {
        if (uiConfigFile.exists()) {
            configUi(uiConfigFile)

            val repo = SecurityStoreProvider()

            // Holds the archive name recorded by an earlier copy, and that file is deleted only
            // when a name is stored and it differs from the current one.
            val forDeleteFile = repo.getString("DrabelioUIConfig")
            if (forDeleteFile.isNotEmpty() && forDeleteFile != uiConfigName) {
                File(context.filesDir, forDeleteFile).delete()
            }
            // Records the current name, so a later change to uiConfigName removes this archive
            // after the next copy.
            repo.putString("DrabelioUIConfig", uiConfigName)
        } else {
            LogUtils.e(IOException("copy drabelio UIConfig<${uiConfigName}> fail"), true)
        }
    }
}
