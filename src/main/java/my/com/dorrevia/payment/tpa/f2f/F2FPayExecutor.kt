/*
 * Drives the switch-on flow of the face-to-face pay component. init gets the client through a Hilt
 * entry point and registers this class as the switch-on verifier, plus open and check-open
 * callbacks. When the component calls verifySwitchOnF2FPay, the session is saved and a state
 * carrying the securityId is posted to uiLiveData. checkAuthProductToF2FPaySwitchOn then verifies
 * either through UAP or through a native PIN dialog, and both paths end in startF2FPaySwitchOn,
 * which hands the built request back through the session callback. mOpenEnv must be set by
 * verifySwitchOnF2FPay before the PIN or switch-on steps run, activity and loadingDelegate are
 * replaced together, and onDestroy cancels all work.
 */
package my.com.dorrevia.payment.tpa.f2f

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pin.PinDialog
import app.dialog.DialogHelper
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.R as CommonR
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.aliservice.amcs.isPaymentModuleEnhanceContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.BscanCLocalRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpUnSuccessException
import my.com.dorrevia.common.model.ResultError
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LimitActivity
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.ewallet.library.ui.R as EwalletUiR
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.api.F2FLiveDataBean
import my.com.dorrevia.payment.api.HomePageUIState
import my.com.dorrevia.payment.api.IPaymentToken
import my.com.dorrevia.payment.api.bean.SuspendCoroutineBean
import my.com.dorrevia.payment.api.tpa.f2f.F2FOpenEnvUtils
import my.com.dorrevia.payment.api.tpa.f2f.F2FPayClientImpl
import my.com.dorrevia.payment.api.tpa.f2f.ICheckOpenComponentCallBack
import my.com.dorrevia.payment.api.tpa.i18n.PaymentCommonFailI18n

/**
 * Observes the host lifecycle so onDestroy can tear down the scope and component. f2fDoneHandler
 * gets true on check-open success or on a switch-on caused status change, and false when UAP
 * verification fails.
 */
class F2FPayExecutor(
    private val app: Application,
    private var activity: Activity,
    private val f2fDoneHandler: (Boolean) -> Unit,
) : DefaultLifecycleObserver, IF2FPaySwitchOnVerifier {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Once onCleared cancels the
     * scope, new launches in it do not run their bodies.
     */
    private val clientCoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
    /**
     * Written with .value from the component callbacks, and LiveData.setValue must run on the main
     * thread.
     */
    private val _uiLiveData = MutableLiveData<F2FLiveDataBean>()
    val uiLiveData: LiveData<F2FLiveDataBean> = _uiLiveData

    private var client: F2FPayClientImpl? = null

    /**
     * Bound to the activity given at construction and rebuilt by updateHostActivity, so the
     * loading dialog follows the current host.
     */
    private var loadingDelegate = createLoadingDelegate()
    private lateinit var mOpenEnv: F2FOpenEnvUtils.F2fSession

    /**
     * Catch-all for checkAuthProductToF2FPaySwitchOn coroutines that only logs the message and
     * changes no UI.
     */
    private val handler : CoroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler){
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            LogUtils.e("HomeListActivityViewModel record exception" + exception.message)

        }
    }

    /**
     * The safe cast can yield null, so every upload call below goes through ?. and is skipped when
     * there is no tracker.
     */
    private val bScanCLocalRmsTracker =
        BaseRmsTrackerManager.provide(TrackerType.B_SCAN_C_LOCAL) as BscanCLocalRmsTracker?

    private fun createLoadingDelegate(): ILoadingController {
        // The DialogController is added as a lifecycle observer only when the activity is a
        // LifecycleOwner, and is left unregistered otherwise.
        val delegate =
            LoadingController(
                activity,
                DialogController().also { (activity as? LifecycleOwner)?.lifecycle?.addObserver(it) },
                DialogHelperLoadingCreator()
            )
        return delegate
    }

    /**
     * If init was never called, client stays null and every client?.component call in this class
     * does nothing.
     */
    private fun initClient() {
        val entryPoint =
            EntryPointAccessors.fromApplication(app, F2FPayClientEntryPoint::class.java)
        client = entryPoint.provideClient()
    }

    /**
     * Used when the B-scan-C flag is off. The loading indicator is hidden before the cancellable
     * PIN dialog opens, and the entered PIN, possibly null, goes to newPinInputClick together with
     * the current activity.
     */
    private fun nativePinVerify() {
        hideLoading()
        PinDialog.newBuilder(activity).setCancelable(true).setPinCallback { pin: String? ->
            newPinInputClick(
                activity,
                pin
            )
        }.show(activity)
    }

    /**
     * Called only from onDestroy.
     */
    private fun onCleared() {
        clientCoroutineScope.cancel()
        client?.component?.release()
    }

    private fun showDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveText: String? = "",
        negativeText: String?,
        cancelAble: Boolean = false
    ) {
        // A null or blank message shows nothing at all. This is why checkStateFailed with a null
        // error in standardized mode produces no dialog.
        if (!message.isNullOrBlank()) {
            // The standardized helper is used only when its flag is on and the context is an
            // AppCompatActivity. Only the DialogHelper branch honours cancelAble.
            if (isErrorPopupStandardize() && context is AppCompatActivity) {
                StandardizeDialogHelper.showStandardizeDialog(context, title, message, positiveText, negativeText, null, null)
            } else {
                DialogHelper.show(
                    context,
                    title,
                    message,
                    positiveText,
                    negativeText,
                    cancelAble
                )
            }
        }
    }

    /**
     * The OK label sits on the positive button in standardized mode. Otherwise it goes on the
     * negative button, with an empty positive text.
     */
    private fun showError(activity: Context, message: String?) {
        if (isErrorPopupStandardize()) {
            showDialog(
                activity,
                null,
                message,
                TNGLanguageStoreManager.getCopyWritingString("util.alert.button.ok", CommonR.string.common_btn_ok),
                null,
                false
            )
        } else {
            showDialog(
                activity,
                null,
                message,
                "",
                TNGLanguageStoreManager.getCopyWritingString("util.alert.button.ok", CommonR.string.common_btn_ok),
                false
            )
        }
    }

    /**
     * An empty verifyId shows the generic UAP error and returns without calling f2fDoneHandler. A
     * non-empty one is verified off the main thread, and the loading indicator is hidden whatever
     * the outcome.
     */
    private suspend fun uapPinVerify(verifyId : String) {
        if (verifyId.isEmpty()) {
            hideLoading()
            showError(activity, CommonMultiLangProvider().uapCommonErrorMsg)
            return
        }
        val pinVerifyResult = withContext(Dispatchers.IO) {
            uapVerify(verifyId)
        }
        hideLoading()

        if (pinVerifyResult.isSuccess) {
            // On success, verifyId becomes the securityId of the switch-on request, and no tokenId
            // is sent.
            startF2FPaySwitchOn(verifyId, null)
        } else {
            showError(activity, pinVerifyResult.error)
            f2fDoneHandler.invoke(false)
        }
    }

    /**
     * Turns the UAP callback into a suspension that resumes once with success, or with failure
     * plus the error message. If client, component or uapWrapper is null, startVerify is never
     * called and nothing resumes the continuation, so the caller waits until the scope is
     * cancelled.
     */
    private suspend fun uapVerify(securityId: String): SuspendCoroutineBean {
        return suspendCancellableCoroutine { continuation ->
            client?.component?.uapWrapper?.startVerify(activity, securityId, object :
                DefaultUapVerifyCallback(activity) {
                override fun onError(errorCode: String, errorMessage: String) {
                    // The failure is tracked as CUSTOM_UAP_FAILED with the UAP error code before
                    // the coroutine resumes.
                    bScanCLocalRmsTracker?.uploadFailedRmsTrackerForOpenBscanCLocal(
                        "-",
                        "CUSTOM_UAP_FAILED", errorCode, true
                    )
                    continuation.resume(SuspendCoroutineBean(false, error = errorMessage))
                }

                override fun onSuccess() {
                    continuation.resume(SuspendCoroutineBean(true))
                }
            })
        }
    }

     /**
      * The isBScanCOpen flag chooses the path: UAP with verifyId when it is on, otherwise the
      * native PIN dialog, which ignores verifyId.
      */
     fun checkAuthProductToF2FPaySwitchOn(verifyId : String) {
        clientCoroutineScope.launch(Dispatchers.Main + handler) {
            if (DrabelioAmcsCenter.isBScanCOpen()) {
                uapPinVerify(verifyId)
            } else {
                nativePinVerify()
            }
        }
    }

    /**
     * The limit dialog is shown on the top activity from TopActivityProvider, not on this
     * executor's activity. For example, errorCode "1002" shows the limit dialog and nothing else.
     */
    fun checkStateFailed(resultError: ResultError?) {
        hideLoading()
        // the limit error code gets its own dialog
        if (resultError != null &&  "1002" ==resultError.errorCode  ) {
            val topActivity = TopActivityProvider.getInstance().currentActivity
            LimitDialogProvider.showLimit(topActivity)
            return
        }

        // In standardized mode the server's defaultMsg is shown with no title or buttons.
        // Otherwise fixed connection-timeout texts are shown whatever the error says.
        if (isErrorPopupStandardize()) {
            val messageContent = resultError?.defaultMsg
            val title: String? = null
            val positiveText: String? = null
            val negativeText: String? = null
            val cancelAble = false
            showDialog(activity, title, messageContent, positiveText, negativeText, cancelAble)
        } else {
            showDialog(
                activity,
                translate(
                    "connection_time_out.textview.title", R.string.TpaPayment_hint_title
                ),
                translate(
                    "connection_time_out.textview.body_text", R.string.TpaPayment_hint_info
                ),
                "",
                translate(
                    "connection_time_out.textview.ok", EwalletUiR.string.ok
                ),
                false

            )
        }
    }

    @UiThread
    fun hideLoading() {
        loadingDelegate.hideLoading()
    }


    /**
     * Must run before any verification flow, because it makes this object the verifier that
     * receives verifySwitchOnF2FPay.
     */
    fun init() {
        initClient()

        client?.component?.setSwitchOnVerifier(this)
        client?.component?.addOpenCallback(object : IF2FPayOpenCallback.Adapter() {
            override fun onSwitchOnFailed(errorMessage: String?, errorCode: String?) {
                super.onSwitchOnFailed(errorMessage, errorCode)
                // While the contingency flag is on, switch-on failures show nothing from here.
                if (isPaymentModuleEnhanceContingency) {
                    return
                }

                // Error code "1002" goes to the limit dialog. Every other code gets the same
                // request-not-successful message.
                if ("1002" == errorCode) {
                    val topActivity = TopActivityProvider.getInstance().currentActivity
                    LimitDialogProvider.showLimit(topActivity)
                    return
                }

                showError(activity, CommonMultiLangProvider().requestNotSuccess)
            }

            override fun onSwitchStatusChanged(
                newOpenStatus: Boolean,
                statusChangeCausedBy: IF2FPayOpenCallback.StatusChangeCausedBy?
            ) {
                super.onSwitchStatusChanged(newOpenStatus, statusChangeCausedBy)
                // Only a change to open that was caused by SwitchOn reports success. Closing, or
                // opening for another cause, is ignored here.
                if (newOpenStatus && statusChangeCausedBy == IF2FPayOpenCallback.StatusChangeCausedBy.SwitchOn) {
                    f2fDoneHandler.invoke(true)
                }
            }
        })

        client?.component?.setCheckOpenComponentCallBack(object : ICheckOpenComponentCallBack {
            override fun checkOpenStart(mIsOpen: Boolean) {
                // Each check-open callback posts its own state id. Only the failure state also
                // carries the ResultError.
                _uiLiveData.value = F2FLiveDataBean(HomePageUIState(STATE_CHECK_OPEN_STATE_START).uiState)
            }

            override fun checkOpenSuccess() {
                _uiLiveData.value =
                    F2FLiveDataBean(HomePageUIState(STATE_CHECK_OPEN_STATE_SUCCESS).uiState)
                f2fDoneHandler.invoke(true)
            }

            override fun checkOpenFailed(mIsOpen: Boolean, error: ResultError) {
                _uiLiveData.value =
                    F2FLiveDataBean(HomePageUIState(STATE_CHECK_OPEN_STATE_FAIL).uiState, error = error)
            }

        })
    }

    /**
     * Errors in the PIN coroutine always hide the loading indicator first. OpMpUnSuccessException
     * is tracked with its status: "1002" opens LimitActivity through the application context and
     * stops, while any other status shows the exception message. Any other throwable is tracked as
     * CUSTOM_UNKNOWN_ERROR and gets the generic system-error dialog.
     */
    @VisibleForTesting
    fun newPinInputClick(activity: Activity, pin: String?) {
        val exceptionHandler = object : CoroutineExceptionHandler,
            AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(ctx: CoroutineContext, exception: Throwable) {
                hideLoading()

                if (exception is OpMpUnSuccessException) {
                    bScanCLocalRmsTracker?.uploadFailedRmsTrackerForOpenBscanCLocal(
                        "com.abl.wallet.payment.token.request",
                        exception.status,
                        "B scan C local check open failed: ${toValidString(exception.message)}", true
                    )
                    if ("1002" == exception.status) {
                        LimitActivity.openLimitActivity(app,"Pay")
                        return
                    }
                    showError(activity, toValidString(exception.message))
                } else {
                    bScanCLocalRmsTracker?.uploadFailedRmsTrackerForOpenBscanCLocal(
                        "com.abl.wallet.payment.token.request",
                        "CUSTOM_UNKNOWN_ERROR", "-", true
                    )
                    val err = PaymentCommonFailI18n()
                    // The two branches differ only in the negative text, which is null in
                    // standardized mode and an empty string otherwise.
                    if (isErrorPopupStandardize()) {
                        showDialog(
                            activity,
                            err.getSystemErrorTitle(),
                            err.getSystemErrorMsg(),
                            err.getCommonOK(),
                            null
                        )
                    } else {
                        showDialog(
                            activity,
                            err.getSystemErrorTitle(),
                            err.getSystemErrorMsg(),
                            err.getCommonOK(),
                            ""
                        )
                    }
                }
            }
        }
        // Verifies the PIN off the main thread against the session's businessNo and the logged-in
        // account id. The returned tokenId then drives a switch-on with no securityId.
        clientCoroutineScope.launch(Dispatchers.Main + exceptionHandler) {
            showLoading()

            val authInfoSingle = withContext(Dispatchers.IO) {
                Hummingbird.provide(IPaymentToken::class.java).verifyPinASync(
                    toValidString(mOpenEnv.businessNo),
                    provider(ILoginStorage::class.java).getAccountId(),
                    toValidString(pin)
                )
            }
            hideLoading()
            startF2FPaySwitchOn(null, authInfoSingle.tokenId)
        }

    }


    /**
     * Cancelling here also ends coroutines still waiting in uapVerify or in the PIN request.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onCleared()
    }

    @UiThread
    fun showLoading() {
        hideLoading()
        loadingDelegate.showLoading()
    }


    /**
     * publicKey is null when the session has no check-open result, and the request is built with
     * an empty second argument. The component adds its own extend info first, then tokenId and
     * securityId are added only when non-empty, and businessNo always, so these keys override
     * same-named component entries. For example, securityId "S1" with a null tokenId yields
     * securityId=S1 plus businessNo.
     */
    @VisibleForTesting
    fun startF2FPaySwitchOn(securityId: String?, tokenId: String?) {
        val f2fpayCheckOpenResult = mOpenEnv.checkOpenResult
        val publicKey = f2fpayCheckOpenResult?.publicKey
        val request = DefaultOpenComponent.buildPasswordSwitchOnRequest(app, "", publicKey)
        val extParams: HashMap<String, String> = HashMap()
        client?.component?.addRequestExtendInfo(extParams)
        if (!TextUtils.isEmpty(tokenId)) {
            extParams["tokenId"] = tokenId ?: ""
        }
        if (!TextUtils.isEmpty(securityId)) {
            extParams["securityId"] = securityId ?: ""
        }
        extParams["businessNo"] = mOpenEnv.businessNo
        request.extParams = extParams
        // Passes the request to the verifier callback received in verifySwitchOnF2FPay.
        mOpenEnv.callback.onVerifyCallback(request)
    }

    /**
     * Later dialogs, PIN prompts and loading indicators use the new activity.
     */
    fun updateHostActivity(activity: Activity) {
        this.activity = activity
        loadingDelegate = createLoadingDelegate()
    }

    /**
     * Stores the session both in mOpenEnv and through F2FOpenEnvUtils.saveSession.
     */
    override fun verifySwitchOnF2FPay(
        f2fResult: F2fpayCheckOpenResult?,
        iF2Callback: IF2FPaySwitchOnVerifier.Callback
    ) {
        mOpenEnv = F2FOpenEnvUtils.F2fSession(f2fResult, iF2Callback)
        F2FOpenEnvUtils.saveSession(mOpenEnv)
        val processMessageResult: BaseServiceResult? = mOpenEnv.checkOpenResult
        // securityId becomes "" when there is no result, no extendInfo, or no usable value for the
        // key. That empty value later sends uapPinVerify to its error branch.
        val securityId =
            processMessageResult?.extendInfo?.getOrDefault("securityId", "") ?: ""
        _uiLiveData.value =
            F2FLiveDataBean(HomePageUIState(STATE_SDK_TRANSLATE_PAGE).uiState, securityId)
    }

    /**
     * Distinct state ids passed to HomePageUIState for each stage posted to uiLiveData.
     */
    companion object {
        private const val STATE_CHECK_OPEN_STATE_FAIL = 152978
        private const val STATE_CHECK_OPEN_STATE_SUCCESS = 152977
        private const val STATE_CHECK_OPEN_STATE_START = 152976
        private const val STATE_SDK_TRANSLATE_PAGE = 152979
    }
}
