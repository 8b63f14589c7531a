/*
 * Exposes an H5 bridge action that asks for the phone-state permission, fetches the subsidy pay
 * client, registers this bridge's verifier and callbacks on the client's component, and starts the
 * F2F pay flow. When the component asks for switch-on verification, the bridge prompts either for
 * a payment PIN or for UAP verification against the session's securityId. It then returns a
 * switch-on request through the saved session callback. TpaPaymentActivity opens once the open
 * check succeeds or the switch turns on. Results arrive over EventBus: an F2FPayResult is cached,
 * and a BScanCResult is sent as JSON to the page's callbacks, after which the per-request state is
 * cleared. The nullable context field carries the active request, so showBScanC must run before
 * the rest of the flow.
 */
package my.com.dorrevia.payment.bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentActivity
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.annotation.ThreadType
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier
import com.alipay.iap.android.f2fpay.client.pay.F2FPayResult
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.model.ResultError
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.api.bean.BScanCResult
import my.com.dorrevia.payment.api.bean.SuspendCoroutineBean
import my.com.dorrevia.payment.api.tpa.f2f.ICheckOpenComponentCallBack
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils
import my.com.dorrevia.payment.api.tpa.i18n.PaymentCommonFailI18n
import my.com.dorrevia.payment.common.PaymentTokenRepository
import my.com.dorrevia.payment.subsidy.f2f.F2FSubsidyPayClientImpl
import my.com.dorrevia.payment.tpa.old.TpaPaymentActivity
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pin.PinDialog
import app.dialog.DialogHelper
import my.com.dorrevia.uikit_v2.R as UikitR
import my.com.dorrevia.common.R
import my.com.dorrevia.payment.R as PaymentR

/**
 * BScanC桥接器
 * @param uapWrapper 密码校验帮助类
 */
class BScanCBridge(val uapWrapper: UapWrapper = UapWrapper.getInstance())
    : BaseBridge(), IF2FPaySwitchOnVerifier {
    /**
     * Set in startF2FPay from the Hilt entry point; initPay registers the verifier and callbacks
     * on its component.
     */
    private var client: F2FSubsidyPayClientImpl? = null
    /**
     * Assigned in verifySwitchOnF2FPay; getBusinessNo and startF2FPaySwitchOn read it, so they
     * must run only after a switch-on verification request has arrived, or lateinit access throws.
     */
    private lateinit var mOpenEnv: F2FOpenEnvUtils.F2fSession
    /**
     * Per-request state built in showBScanC and reset to null by uninitPay; while it is null most
     * helpers return without doing anything.
     */
    private var context: BScanCContextProvider? = null
    /**
     * Last F2FPayResult received over EventBus; completeResult borrows its order info when the
     * page result has none, and uninitPay clears it.
     */
    private var cacheResult: F2FPayResult? = null
    /**
     * Makes initPay register callbacks once per request; uninitPay resets it so the next request
     * registers again.
     */
    private var isInit: Boolean = false

    /**
     * Supplies the localized system error title, message and OK text for the PIN failure dialog.
     */
    internal val provider = PaymentCommonFailI18n()

    init {
        // Subscribes receivedPayResult and completeResult as soon as the bridge is created.
        EventBus.getDefault().register(this)
    }

    /**
     * Attached to the coroutine in verifySwitchOnF2FPay: an uncaught exception there is logged,
     * loading is hidden and "failure" is reported to the page, which also ends the request.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        LogUtils.e("BScanCBridge record exception" + exception.message)
        hideLoading()
        completeResult(BScanCResult("failure", null))
    }

    /**
     * Lets the bridge, which is not injected itself, fetch the subsidy client from the
     * application's Hilt singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BScanCBridgeEntryPoint {
        @Singleton
        fun provideSubsidyClient(): F2FSubsidyPayClientImpl
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    /**
     * Runs on the main thread and only stores the result for completeResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedPayResult(result: F2FPayResult) {
        cacheResult = result
    }

    /**
     * 扫码回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun completeResult(result: BScanCResult) {
        // Example: a "success" result with null order info picks up the cached result's orderInfo;
        // with nothing cached it stays null.
        if (result.payOrderInfo == null) {
            result.payOrderInfo = cacheResult?.orderInfo
        }
        // orderInfo holds the GsonHelper serialization of the order info, not a nested object.
        val response = JSONObject().apply {
            put("status", result.status)
            put("orderInfo", GsonHelper.toJson(result.payOrderInfo))
        }
        // Both callbacks are notified when present; showBScanC sets only the first and leaves
        // tngdCallback null.
        context?.callback?.sendJSONResponse(response)

        context?.tngdCallback?.sendJSONResponse(response)
        // Clears the request afterwards, so a second completeResult for the same request finds
        // context null and sends nothing.
        uninitPay()
    }

    /**
     * 调用我司万能密码（Zoloz密码）
     */
    override fun verifySwitchOnF2FPay(f2fResult: F2fpayCheckOpenResult?, iF2Callback: IF2FPaySwitchOnVerifier.Callback) {
        // Runs on the main thread with handler attached, so exceptions in the verification steps
        // reach the page as "failure".
        ClientHelper.clientScope.launch(Dispatchers.Main + handler) {
            mOpenEnv = F2FOpenEnvUtils.F2fSession(f2fResult, iF2Callback)
            // This saved session is what getBusinessNo and startF2FPaySwitchOn read later.
            F2FOpenEnvUtils.saveSession(mOpenEnv)
            // A missing extendInfo or key yields "", which the UAP branch treats as an error.
            val securityId = mOpenEnv.checkOpenResult?.extendInfo?.getOrDefault("securityId", "") ?: ""
            checkAuthProductToF2FPaySwitchOn(securityId)
        }
    }

    /**
     * trouble shooting: tngdShowBScanC
     * 判断Security组件的状态
     */
    private suspend fun checkAuthProductToF2FPaySwitchOn(verifyId: String) {
        // Without an active request there is no activity to show UI on, so the verification
        // request is dropped.
        val context = context ?: return
        val activity = context.activity
        // When the AMCS subsidy switch is off, a payment PIN is entered and its token authorises
        // the switch-on; when it is on, UAP verification runs against the session's securityId.
        if (!DrabelioAmcsCenter.isSubsidyOpen()) {
            // 开通补贴，密码方式为支付密码(pin)，拉起pin的输入框
            hideLoading()
            PinDialog.newBuilder(activity)
                .setCancelable(true)
                .setPinCallback { pin -> newPinInputClick(activity, pin) }
                .show(activity)
        } else {
            // An empty securityId cannot be verified, so a generic UAP error is shown and no
            // switch-on request is sent.
            if (verifyId.isEmpty()) {
                hideLoading()
                showError(activity, CommonMultiLangProvider().uapCommonErrorMsg)
                return
            }
            // uapVerify suspends until the UAP callback answers; on failure its error message is
            // shown.
            val bean = withContext(Dispatchers.IO) {
                uapVerify(activity, verifyId)
            }
            hideLoading()
            if (bean.isSuccess) {
                // Passes securityId and leaves tokenId null, matching the subsidy-on branch of
                // startF2FPaySwitchOn.
                startF2FPaySwitchOn(activity, verifyId, null)
            } else {
                showError(activity, bean.error)
            }
        }
    }

    /**
     * 调用我司万能密码（支付密码）
     */
    private fun newPinInputClick(activity: Activity, pin: String) {
        // Handler used only for the PIN path: it reports failure first, then opens LimitActivity
        // with "Pay" for OpMpUnSuccessException status "1002", or shows a system error dialog for
        // other statuses; other exception types get no dialog.
        ClientHelper.clientScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
            hideLoading()
            completeResult(BScanCResult("failure", null))
            if (throwable is OpMpUnSuccessException) {
                if ("1002" == throwable.status) {
                    LimitActivity.openLimitActivity(activity, "Pay")
                } else {
                    showDialog(
                        activity,
                        provider.getSystemErrorTitle(),
                        provider.getSystemErrorMsg(),
                        provider.getCommonOK()
                    )
                }
            }
        }) {
            showLoading()
            val result = withContext(Dispatchers.IO) {
                // Verifies the PIN for the session's business number and the logged-in account id
                // on IO; anything it throws goes to the handler above.
                PaymentTokenRepository().verifyPinASync(
                    getBusinessNo().toValidString(),
                    provider(ILoginStorage::class.java).getAccountId(),
                    pin.toValidString()
                )
            }
            hideLoading()
            // The returned tokenId takes the place of securityId in the switch-on request.
            startF2FPaySwitchOn(activity, null, result.tokenId)
        }
    }

    /**
     * 获取补贴商户号
     */
    fun getBusinessNo(): String {
        // Throws UninitializedPropertyAccessException if verifySwitchOnF2FPay has not set a
        // session yet.
        return mOpenEnv.businessNo
    }

    /**
     * Prefers the bridge call's own activity while it is alive; if that activity is destroyed,
     * finishing or absent, the current top activity is used.
     */
    override fun getActivity(apiContext: ApiContext?): Activity {
        apiContext?.activity?.let {
            if (!it.isDestroyed && !it.isFinishing) return it
        }
        return TopActivityProvider.getInstance().currentActivity
    }

    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////
    //
    //    F2F
    //
    ////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////

    /**
     * trouble shooting: tngdShowBScanC
     * 开启补贴
     */
    private fun startF2FPaySwitchOn(context: Context, securityId: String?, tokenId: String?) {
        val publicKey = mOpenEnv.checkOpenResult?.publicKey
        val businessNo = getBusinessNo()
        val request = DefaultOpenComponent.buildPasswordSwitchOnRequest(context, "", publicKey)
        val params = LinkedHashMap<String, String?>()
        // Example: with the subsidy switch on and face enabled, extParams are metaInfo,
        // sceneType=ENABLE_QR_PAY, securityId, businessNo; with it off, they are tokenId,
        // businessNo. LinkedHashMap keeps that order.
        if (DrabelioAmcsCenter.isSubsidyOpen()) {
            if (Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isFaceEnable() || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                // Environment data is added only when face or the secure-auth menu is enabled; a
                // null client, component or wrapper leaves a null metaInfo entry.
                params["metaInfo"] = client?.component?.uapWrapper?.getEnvData(context, 4, null)
            }
            params["sceneType"] = "ENABLE_QR_PAY"
            params["securityId"] = securityId
        } else {
            params["tokenId"] = tokenId
        }
        params["businessNo"] = businessNo
        request.extParams = params
        // Returns the request through the session's verifier callback; the switch-on then
        // continues inside the component.
        mOpenEnv.callback.onVerifyCallback(request)
    }

    @UiThread
    private fun showLoading() {
        // Hides any indicator already shown before showing a new one.
        hideLoading()
        val context = context ?: return
        context.loadingDelegate?.showLoading()
    }

    @UiThread
    fun hideLoading() {
        val context = context ?: return
        context.loadingDelegate?.hideLoading()
    }

    /**
     * Ends the request: removes the open callback that initPay registered, forgets the cached
     * result and context, and lets initPay run again.
     */
    private fun uninitPay() {
        cacheResult = null
        context?.callbackHolder?.removeSelf()
        context = null
        isInit = false
    }

    /**
     * Shown only for a permanently denied permission; its positive button calls
     * navigateTngAppDetailPage, and the dialog is not cancelable.
     */
    private fun initPermissionDeniedError(activity: Activity) {
        val title = ResourceHelper.getString2(R.string.telephone_permission_dialog_title)
        val content = ResourceHelper.getString2(R.string.telephone_permission_dialog_message)
        val ok = ResourceHelper.getString2(R.string.common_btn_settings)
        val cancel = ResourceHelper.getString2(R.string.common_btn_cancel)
        DialogHelper.show(activity, title, content, ok, cancel, { _, _ ->
            activity.navigateTngAppDetailPage()
        }, null, false)
    }

    private fun showDialog(
        context: Context,
        titleId: String?,
        msgId: String?,
        positiveText: String? = null,
        negativeText: String? = null,
        cancelable: Boolean = false
    ) {
        // The standardized dialog needs a FragmentActivity; on that path cancelable is not passed,
        // while the DialogHelper fallback uses it.
        if (isErrorPopupStandardize() && context is FragmentActivity) {
            StandardizeDialogHelper.showStandardizeDialog(context, titleId, msgId, positiveText, negativeText, null, null)
            return
        }
        DialogHelper.show(context, titleId, msgId, positiveText, negativeText, cancelable)
    }

    /**
     * Shows the message alone, with no title or buttons passed.
     */
    private fun showError(context: Context, message: String?) {
        showDialog(context, null, message, null, null, false)
    }

    private fun initPay() {
        if (!isInit) {
            client?.component?.apply component@{
                setSwitchOnVerifier(this@BScanCBridge)
                this@BScanCBridge.context?.apply {
                    // The returned holder is kept on the request context so uninitPay can remove
                    // this callback.
                    this.callbackHolder = this@component.addOpenCallback(object : IF2FPayOpenCallback.Adapter() {
                        override fun onSwitchStatusChanged(opened: Boolean, statusChangeCausedBy: IF2FPayOpenCallback.StatusChangeCausedBy?) {
                            super.onSwitchStatusChanged(opened, statusChangeCausedBy)
                            LogUtils.d("BScanCBridge: onSwitchStatusChanged $opened, $statusChangeCausedBy")
                            // Only a change to opened caused by SwitchOn launches the payment
                            // screen; other status changes are just logged.
                            if (opened && statusChangeCausedBy === IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOn) {
                                hideLoading()
                                startBScanCActivity()
                            }
                        }
                    })
                }
                setCheckOpenComponentCallBack(object : ICheckOpenComponentCallBack {
                    override fun checkOpenFailed(mIsOpen: Boolean, error: ResultError) {
                        hideLoading()
                        val context = this@BScanCBridge.context ?: return
                        if (isErrorPopupStandardize()) {
                            // With standardized popups, error code "1002" shows the limit dialog
                            // on the top activity instead of a message; other codes show the
                            // error's default message. Without standardized popups, a fixed
                            // connection-timeout dialog appears whatever the error.
                            if ("1002" == error.errorCode) {
                                val activity: Activity = TopActivityProvider.getInstance().currentActivity
                                LimitDialogProvider.showLimit(activity)
                                return
                            }
                            showDialog(context.activity, null, error.defaultMsg, translate("error_screen.generic.cta", UikitR.string.error_screen_generic_cta), null, false)
                        } else {
                            showDialog(context.activity, translate("connection_time_out.textview.title", R.string.TpaPayment_hint_title), translate("connection_time_out.textview.body_text", R.string.TpaPayment_hint_info), translate("connection_time_out.textview.ok", PaymentR.string.ok), "", false)
                        }
                    }

                    override fun checkOpenStart(mIsOpen: Boolean) {
                        // This context is the bridge's field; with no active request no loading is
                        // shown.
                        context ?: return
                        showLoading()
                    }

                    override fun checkOpenSuccess() {
                        LogUtils.d("BScanCBridge: checkOpenSuccess")
                        hideLoading()
                        startBScanCActivity()
                    }
                })
            }
            isInit = true
        }
    }

    private fun startF2FPay(activity: Activity) {
        // 实例化Client
        client = EntryPointAccessors.fromApplication(activity, BScanCBridgeEntryPoint::class.java).provideSubsidyClient()

        initPay()
        // Progress of the started flow comes back through the callbacks registered in initPay.
        client?.startF2FPay()
    }

    private fun pay() {
        val context = this@BScanCBridge.context ?: return
        val activity = context.activity
        RuntimePermissions.compatRequestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            object : PermissionListener {
                override fun onAllGranted() {
                    startF2FPay(activity)
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    // Only a permanent denial shows the settings dialog; a temporary denial shows
                    // nothing and sends no result.
                    if (permanentDenied.isNotEmpty()) {
                        initPermissionDeniedError(activity)
                    }
                }
            }
        )
    }

    private fun startBScanCActivity() {
        val context = this@BScanCBridge.context ?: return
        // Example: type "esubsidy" with title "Lunch" and amount "5.00" opens the subsidy screen
        // with both; any other type opens the "h5" screen with just the title.
        if (context.params["type"] == "esubsidy") {
            context.activity.startActivity(
                TpaPaymentActivity.getSubsidyStartIntent(
                    context.activity,
                    context.params["title"].toValidString(),
                    context.params["amount"].toValidString()
                )
            )
        } else {
            context.activity.startActivity(
                TpaPaymentActivity.getStartIntent(
                    context.activity,
                    "h5",
                    context.params["title"].toValidString()
                )
            )
        }
    }

    /**
     * Turns the callback-based UAP verify into a suspend call: success resumes with true, and an
     * error resumes with false and its message, dropping the code.
     */
    private suspend fun uapVerify(activity: Activity, verifyId: String): SuspendCoroutineBean =
        suspendCancellableCoroutine { continuation ->
            client?.component?.uapWrapper?.startVerify(activity, verifyId, object : DefaultUapVerifyCallback(activity) {
                override fun onSuccess() {
                    continuation.resume(SuspendCoroutineBean(true))
                }

                override fun onError(code: String, msg: String) = continuation.resume(SuspendCoroutineBean(false, error = msg))
            })
        }

    /**
     * Example: {"type":"esubsidy","title":"T","extendInfo":{"amount":"5"}} gives type, title and
     * amount; without extendInfo the amount key is absent.
     */
    private fun getParams(param: JSONObject?): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put("type", param?.get("type").toValidString())
            put("title", param?.get("title").toValidString())
            param?.getJSONObject("extendInfo")?.let {
                put("amount", it.get("amount").toValidString())
            }
        }
    }

    @ActionFilter(EVENT_SHOW_B_SCAN_C)
    @ThreadType(ExecutorType.UI)
    fun showBScanC(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_SHOW_B_SCAN_C)
        // Returns without starting anything when the callback, activity or params checks fail.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(param, null)) return
        // Replaces any earlier request's context; the page is answered later through
        // completeResult.
        context = BScanCContextProvider(getActivity(apiContext), callback, null, getParams(param))
        pay()
    }

    companion object {
        const val EVENT_SHOW_B_SCAN_C = "tngdShowBScanC"
        private const val TAG = "BScanCBridge"
    }
}
