/*
 * Runs the device-biometric opt-in flow and, on success, stores an encrypted auth token and shows
 * a confirmation toast. onCreate checks device support and intent data, registers on a private
 * EventBus, then either shows the "enable now / later" dialog (first-time opt-in) or sends an
 * ENROLLED edit straight away (re-enable from settings). A successful biometric prompt posts a
 * BiometricPromptEvent that keeps the cipher and starts initVerify. Its success feeds
 * optInForDeviceBio, and the edit result's token is then encrypted with that cipher. Failures end
 * in finish(), a specific dialog, risk-reject navigation or the generic error screen.
 */
package my.com.dorrevia.user.view

import android.os.Build
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.crypto.Cipher
import my.com.dorrevia.common.aliservice.amcs.isDevicebioOptinDialogUiuxSyncContingency
import my.com.dorrevia.common.aliservice.eventtrack.rms.BaseRmsTrackerManager
import my.com.dorrevia.common.aliservice.eventtrack.rms.DeviceBioRmsTracker
import my.com.dorrevia.common.aliservice.eventtrack.rms.TrackerType
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.DeviceBiometricLockedDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.DeviceBiometricNotSetupErrorDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.DeviceBiometricTooManyFailedAttemptDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.EnableDeviceBiometricDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.UnableToAuthenticateDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog.UnableToSetupDeviceBioDialog
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptEvent
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.event.BiometricPromptResult
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.startBiometricPromptActivityForEncryption
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.viewmodel.HandleDeviceBioDisenrollViewModel
import my.com.dorrevia.common.dialogs.GeneralErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorEvent
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.contingency.DefaultRiskRejectManager
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.navigatorToRiskRejectActivity
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.NetworkHandleRegistryImpl
import my.com.dorrevia.common.view.network.interceptor.OnProcessCompleteListener
import my.com.dorrevia.common.widget.securetap.AccountLockDialog
import my.com.dorrevia.ewallet.commonui.toast.CommonUiToast
import my.com.dorrevia.member.UserAuthInfo
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.member.UserSecAuthInfoEditResult
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserEnableDeviceBiometricTracker
import my.com.dorrevia.user.multilang.DeviceBioMultiLangProvider
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel
import my.com.dorrevia.user.viewmodel.EditUserAuthInfoException
import my.com.dorrevia.user.viewmodel.EditUserAuthInfoFailureState
import my.com.dorrevia.user.viewmodel.InitVerifyException
import my.com.dorrevia.user.viewmodel.InitVerifyFailureState
import my.com.dorrevia.user.viewmodel.InitVerifyResultWrapper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import my.com.dorrevia.common.view.network.INetworkHandleView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide flag, not tied to any one activity instance; the AtomicBoolean lets another
 * component set it while this screen clears it in onDestroy.
 */
private val enableDeviceBiometricPopUpDisplayed = AtomicBoolean(false)

/**
 * Whether the enable-device-biometric pop-up has been shown: EnableDeviceBiometricMicroApp sets it
 * when it opens this screen, and the screen clears it when it goes away.
 */
fun isEnableDeviceBiometricPopUpDisplayed(): AtomicBoolean = enableDeviceBiometricPopUpDisplayed

/**
 * The activity also acts as INetworkHandleView, so its overrides at the bottom decide how network
 * states are shown once it is registered in handleInitVerifySuccess.
 */
@AndroidEntryPoint
class UserEnableDeviceBiometricActivity : Hilt_UserEnableDeviceBiometricActivity(), INetworkHandleView {

    /********* member vars ************/
    private lateinit var intentAuthGroup: List<String>
    /**
     * Stays false when the auth-group extra is missing, because initData returns before reading
     * it; such launches finish instead of showing the error screen.
     */
    private var intentIsSettingEntryPoint = false
    /**
     * Set only when the biometric prompt succeeds and read in handleEditUserAuthInfoSuccess; on
     * the settings re-enable path it stays null, so no token is encrypted there.
     */
    private var cipherForEncryption: Cipher? = null
    /**
     * True when the user has no "deviceBio" enrolment yet; it picks the dialog path in
     * initOptInProcess and is passed to every rms tracking call.
     */
    private var firstTimeOptIn = false
    private lateinit var userAuthInfo: UserAuthInfo

    private val editSecAuthMethodViewModel: EditSecAuthMethodViewModel by viewModels()
    private val handleDeviceBioDisenrollViewModel: HandleDeviceBioDisenrollViewModel by viewModels()
    /**
     * A separate EventBus instance rather than the default one, so onEventBusReceive only gets
     * events posted on the bus passed to startBiometricPromptActivityForEncryption.
     */
    private val activityScopedEventBus: EventBus = EventBus()
    private val tracker by lazy {
        UserEnableDeviceBiometricTracker(this)
    }
    private val deviceBioMultiLangProvider: DeviceBioMultiLangProvider by lazy {
        DeviceBioMultiLangProvider()
    }

    /**
     * support for rms tracker
     */
    private val deviceBioRmsTracker =
        BaseRmsTrackerManager.provide(TrackerType.DEVICE_BIOMETRIC) as DeviceBioRmsTracker?

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //if device not supported then finish() without showing anything
        if (!DeviceBioManager.isBiometricSupportedOnDevice(this)) {
            // Unsupported hardware ends the screen before initData, so no dialog or error screen
            // is ever shown in that case.
            finish()
            return
        }
        // A false result means the auth-group extra or the stored UserAuthInfo is missing, and the
        // later steps need both.
        if (!initData()) {
            if (intentIsSettingEntryPoint) {
                //show generic error if in settings entry point
                showGenericErrorScreen()
            } else {
                finish()
            }
            return
        }

        // Registration must happen before any prompt is started, because the bus only delivers
        // later posts to subscribers registered at that time; the isRegistered check avoids a
        // duplicate-registration error.
        if (!activityScopedEventBus.isRegistered(this)) {
            activityScopedEventBus.register(this)
        }

        // Opt-in starts before the observers are attached; on the re-enable path the edit request
        // is therefore issued before editUserAuthInfoForDeviceBioState has an observer.
        initOptInProcess()
        observeUiState()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityScopedEventBus.unregister(this)
        // Clears the shared flag whenever the screen is destroyed, including when onCreate
        // finished early.
        isEnableDeviceBiometricPopUpDisplayed().set(false)
    }

    private fun initData(): Boolean {
        // The elvis return leaves intentIsSettingEntryPoint at its default false when the extra is
        // absent.
        intentAuthGroup = intent.getStringArrayListExtra("INTENT_AUTH_GROUP_FOR_ENABLE_DEVICE_BIO") ?: return false
        intentIsSettingEntryPoint = intent.getBooleanExtra("INTENT_IS_SETTINGS_ENTRY_POINT", false)
        // Succeeds only when UserAuthMethodManager has auth info; null makes the whole method
        // return false.
        return UserAuthMethodManager.getUserAuthMethodInfo()?.let {
            userAuthInfo = it
            true
        } ?: false
    }

    /**
     * init the opt in process. Duh.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun initOptInProcess() {
        //check if already opted in already. If yes then finish()
        if (!intentIsSettingEntryPoint && !userAuthInfo.isPaymentDeviceBioNotEnrolled) {
            // Payment-entry launches with payment device bio already enrolled have nothing to do;
            // the settings entry point goes on even when enrolled.
            finish()
            return
        }
        //check if biometric is set up in android 'phone' setting
        if (!DeviceBioManager.isBiometricEnrolled(this)) {
            //when biometric is not set up in android 'phone' setting and this activity is launched from Settings
            //then show "Fingerprint Not Setup" Dialog
            if (intentIsSettingEntryPoint) {
                // Only the settings entry point explains that phone biometrics are not set up;
                // other callers finish silently.
                val dialog = DeviceBiometricNotSetupErrorDialog()
                dialog.show(supportFragmentManager, null)
                return
            }
            finish()
            return
        }

        //not enrolled in device bio yet means this is a first time opt-in
        firstTimeOptIn = !userAuthInfo.isEnrolled("deviceBio")

        //if 1 time optIn => show dialog asking user to 'enable now' / 'later'
        if (firstTimeOptIn) {
            //register dialog fragment results
            registerFragmentResult()
            //clear saved auth token as device bio is not enrolled
            DeviceBioManager.clearDeviceBioAuthToken()

            // Layout mode 2 for the settings entry point, 1 otherwise; for example, a settings
            // launch gives the dialog layoutMode 2.
            val layoutMode = if (intentIsSettingEntryPoint) 2 else 1
            // Reuses any existing arguments bundle so that only the layoutMode key is added.
            val dialog = EnableDeviceBiometricDialog().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putInt("layoutMode", layoutMode)
                }
            }
            // When the contingency flag is false the dialog cannot be dismissed by back or outside
            // touch; when true the dialog's default cancelability is kept.
            isDevicebioOptinDialogUiuxSyncContingency.also {
                if (!it) {
                    dialog.isCancelable = false
                }
            }
            dialog.show(supportFragmentManager, null)
        } else {
            //if re-enabled => call secauth edit directly with ENROLLED status
            if (!intentIsSettingEntryPoint) {
                finish()
                return
            } else {
                // Re-enabling sends "ENROLLED" directly with no biometric prompt and no
                // initVerify, so no new cipher exists for the returned token.
                editSecAuthMethodViewModel.optInForDeviceBio(intentAuthGroup, "ENROLLED")
            }
        }
    }

    /**
     * Each of the three listeners checks its own boolean extra and only a true value starts the
     * prompt; all three lead to the same firstTimeOptInDeviceBio call, so retry and enable-now
     * share one path.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun registerFragmentResult() {
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_RETRY",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("EXTRA_USER_CLICK_RETRY", false)) {
                firstTimeOptInDeviceBio()
            }
        }
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_ENABLE_NOW",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("EXTRA_USER_CLICK_ENABLE_NOW", false)) {
                firstTimeOptInDeviceBio()
            }
        }
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_RETRY_CLICKED",
            this
        ) { _, bundle ->
            if (bundle.getBoolean("EXTRA_USER_CLICK_RETRY_ACTION", false)) {
                firstTimeOptInDeviceBio()
            }
        }
    }

    /**
     * The prompt reports back through activityScopedEventBus, which ends in onEventBusReceive
     * rather than a return value.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun firstTimeOptInDeviceBio() {
        try {
            startBiometricPromptActivityForEncryption(
                this, "KEYSTORE_SECRETKEY_FOR_DEVICE_BIO",
                activityScopedEventBus
            )
        } catch (e: Exception) {
            // Any exception while starting the prompt, such as a keystore failure, goes to the
            // generic error screen instead of crashing.
            showGenericErrorScreen()
        }
    }

    /**
     * Both observers hide the loading indicator before handling a non-loading state, so success
     * and failure handlers start with no spinner showing. Step 1's success triggers step 2's
     * request, so the two states arrive in that order during first-time opt-in.
     */
    private fun observeUiState() {
        /**
         * step 1: observe init verify
         */
        editSecAuthMethodViewModel.initVerifyState.observe(this) { state ->
            state.apply {
                val isLoading = this is CommonState.Loading
                if (!isLoading) {
                    //hide when response is not loading first
                    hideLoading()
                }
                if (isLoading) {
                    showLoading()
                } else if (this is CommonState.Success) {
                    handleInitVerifySuccess(data)
                } else if (this is CommonState.Failure) {
                    handleInitVerifyFailure(throwable)
                }
            }
        }

        /**
         * step 2: observe edit enrollment status
         */
        editSecAuthMethodViewModel.editUserAuthInfoForDeviceBioState.observe(this) { state ->
            state.apply {
                val isLoading = this is CommonState.Loading
                if (!isLoading) {
                    //hide when response is not loading first
                    hideLoading()
                }
                if (isLoading) {
                    showLoading()
                } else if (this is CommonState.Success) {
                    handleEditUserAuthInfoSuccess(data)
                } else if (this is CommonState.Failure) {
                    handleEditUserAuthInfoFailure(throwable)
                }
            }
        }
    }

    /**
     * [handleInitVerifySuccess]
     * handle success for init verify
     */
    private fun handleInitVerifySuccess(result: InitVerifyResultWrapper) {
        // Registers this activity before the edit request so that request's network errors reach
        // showGeneralNetworkError and needHandleRequestState below.
        NetworkHandleRegistryImpl.register(this)
        // Passes the bizId and verifiedId from the risk verification so the edit call is tied to
        // the verification just done.
        editSecAuthMethodViewModel.optInForDeviceBio(
            result.authGroup,
            result.enrollStatus,
            result.riskInitVerifyResult.bizId,
            result.riskInitVerifyResult.verifiedId
        )
    }

    /**
     * [handleInitVerifyFailure]
     * handle failure for init verify
     */
    private fun handleInitVerifyFailure(throwable: Throwable) {
        // Other throwables are only logged, and the screen stays as it is.
        if (throwable is InitVerifyException) {
            deviceBioRmsTracker?.trackInitVerifyApiFailureForOptIn(
                throwable.status,
                firstTimeOptIn
            )
            // A null state or a state not listed here is tracked but gets no UI handling.
            throwable.state?.also { state ->
                when (state) {
                    InitVerifyFailureState.UAP_CANCEL, InitVerifyFailureState.UAP_FAILED -> {
                        finish()
                    }

                    InitVerifyFailureState.ACCOUNT_HAS_BEEN_LOCKED -> {
                        // Finish waits for the lock dialog's dismissal so the user sees the
                        // message first.
                        AccountLockDialog().apply {
                            onDismissListener = DialogInterface.OnDismissListener {
                                finish()
                            }
                        }.show(supportFragmentManager, null)
                    }
                }
            }
        } else {
            LogUtils.e(throwable, true)
        }
    }

    /**
     * [handleEditUserAuthInfoFailure]
     * handle failure for EditUserAuthInfo
     */
    private fun handleEditUserAuthInfoFailure(throwable: Throwable) {
        if (throwable is EditUserAuthInfoException) {
            deviceBioRmsTracker?.trackSecauthEditApiFailureForOptIn(
                throwable.status,
                firstTimeOptIn
            )
            throwable.state?.also { state ->
                when (state) {
                    EditUserAuthInfoFailureState.UAP_CANCEL -> {
                        finish()
                    }

                    // The general error dialog decides on dismissal: payment-entry users get the
                    // retry dialog, settings users leave the screen.
                    EditUserAuthInfoFailureState.UAP_FAILED -> {
                        GeneralErrorDialog().apply {
                            onDismissListener = DialogInterface.OnDismissListener {
                                if (!intentIsSettingEntryPoint) {
                                    //when from payment -> show retry dialog
                                    displayRetryDialog()
                                } else {
                                    finish()
                                }
                            }
                        }.show(supportFragmentManager, null)
                    }

                    // Finishes right after starting the risk-reject screen so the user does not
                    // come back to this one.
                    EditUserAuthInfoFailureState.RISK_REJECT -> {
                        navigatorToRiskRejectActivity(
                            this,
                            DefaultRiskRejectManager(),
                            false
                        )
                        finish()
                    }
                }
            }
        } else {
            LogUtils.e(throwable, true)
        }
    }

    /**
     * [handleEditUserAuthInfoSuccess]
     * handle success for EditUserAuthInfo
     */
    private fun handleEditUserAuthInfoSuccess(response: UserSecAuthInfoEditResult) {
        // The token is saved only when both the cipher from the prompt and the response token are
        // non-null; for example, the settings re-enable path has a null cipher, skips saving and
        // still shows the success toast.
        try {
            val cipher = cipherForEncryption
            val authToken = response.authToken
            if (cipher != null && authToken != null) {
                //encrypt and save auth token when both cipher and auth token are present
                DeviceBioManager.encryptAndSaveDeviceBioAuthToken(
                    authToken,
                    cipher
                )
            }

            //track rms for success optIn
            deviceBioRmsTracker?.trackSuccessOptIn(firstTimeOptIn)
            showDeviceBioEnabledToast()
        } catch (exception: Exception) {
            //an exception have occurred when encrypting => disenroll device bio
            LogUtils.e(exception, true)
            // An encryption failure undoes the server-side enrolment through disenrollDevicebio,
            // so the user is not left enrolled without a stored token; the toast is never shown
            // because the exception skips it.
            deviceBioRmsTracker?.trackExceptionWhenEncryptingAuthTokenForOptIn(firstTimeOptIn)
            handleDeviceBioDisenrollViewModel.disenrollDevicebio()
            //show error no matter the reason is
            showGenericErrorScreen()

        }
    }

    /**
     * Runs on the main thread because it shows dialogs and triggers view-model requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusReceive(event: BiometricPromptEvent) {
        when (event.result) {
            BiometricPromptResult.AuthenticationSuccess -> {
                cipherForEncryption = event.cipher
                // Sends "NOT_ENROLLED" as the current status with scene "SEC_AUTH_OPT_IN"; the
                // result comes back through initVerifyState.
                editSecAuthMethodViewModel.initVerify(
                    activity = this,
                    authGroup = intentAuthGroup,
                    enrollStatus = "NOT_ENROLLED",
                    sceneType = "SEC_AUTH_OPT_IN"
                )
            }

            BiometricPromptResult.AuthenticationFailed, BiometricPromptResult.AuthenticationCancelled -> {
                // Every failed or cancelled prompt is tracked with its error code before the code
                // picks the UI.
                deviceBioRmsTracker?.trackBiometricPromptFailureForOptIn(event.errorCode)
                when (event.errorCode) {
                    "5" -> {
                        // Code "5" closes the screen with no dialog.
                        finish()
                    }
                    "7" -> {
                        // For code "7" the dialog's dismissal sends payment-entry users to the
                        // security authentication screen and leaves settings users on this one.
                        DeviceBiometricTooManyFailedAttemptDialog().apply {
                            onDismissListener = DialogInterface.OnDismissListener {
                                if (!intentIsSettingEntryPoint) {
                                    UserRouter.navigateToUserSecurityAuthentication(this@UserEnableDeviceBiometricActivity)
                                }
                            }
                        }.show(supportFragmentManager, null)

                    }
                    "9" -> {
                        // Code "9" follows the same dismissal rule as "7" but with the locked
                        // dialog.
                        DeviceBiometricLockedDialog().apply {
                            onDismissListener = DialogInterface.OnDismissListener {
                                if (!intentIsSettingEntryPoint) {
                                    UserRouter.navigateToUserSecurityAuthentication(this@UserEnableDeviceBiometricActivity)
                                }
                            }
                        }.show(supportFragmentManager, null)
                    }
                    else -> {
                        // Any other code shows a back-dismissable unable-to-authenticate dialog in
                        // layout mode 1.
                        val layoutMode = 1
                        val dialog = UnableToAuthenticateDialog().apply {
                            arguments = (arguments ?: Bundle()).apply {
                                putInt("layoutMode", layoutMode)
                                putBoolean(
                                    "EXTRA_ALLOW_BACK_BTN",
                                    true
                                )
                            }
                        }
                        dialog.show(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    private fun displayRetryDialog() {
        // launchWhenResumed holds the dialog until the activity is resumed, so the fragment
        // transaction is not committed while the activity is stopped.
        lifecycleScope.launchWhenResumed {
            val dialog = UnableToSetupDeviceBioDialog()
            dialog.show(supportFragmentManager, null)
        }
    }

    /**
     * The tracker event fires before the toast; the trailing lambda passed to CommonUiToast.show
     * finishes the screen, so a successful opt-in always ends here.
     */
    private fun showDeviceBioEnabledToast() {
        run {
            //track toast shown
            tracker.onDeviceBioSuccessToastExpose()
            //show toast
            CommonUiToast.show(
                this,
                R.drawable.user_ic_tick_successful,
                deviceBioMultiLangProvider.getDeviceBioEnabledToastTitle(),
                getDeviceBioSuccessToastDesc(),
                2000L
            ) {
                finish()
            }
        }
    }

    /***
     * [getDeviceBioSuccessToastDesc] depend on data from auth group
     * 1. if auth group contains only payments, show deviceBioMultiLangProvider.getDeviceBioEnabledToastDescForPayment()
     * 2. if auth group contains only app launch, show deviceBioMultiLangProvider.getDeviceBioEnabledToastDescForAppLaunch()
     * 3. otherwise, show deviceBioMultiLangProvider.getDeviceBioEnabledToastDescForAppLaunchAndPayment()
     */
    private fun getDeviceBioSuccessToastDesc(): String {
        // containsAll checks that every group entry is in the one-item list: ["PAYMENTS"] gives
        // the payment text, ["APP_LAUNCH"] the app-launch text, ["PAYMENTS","APP_LAUNCH"] the
        // combined text. An empty group matches the first check and gets the payment text.
        return if (listOf("PAYMENTS").containsAll(intentAuthGroup)) {
            deviceBioMultiLangProvider.getDeviceBioEnabledToastDescForPayment()
        } else if (listOf("APP_LAUNCH").containsAll(intentAuthGroup)) {
            deviceBioMultiLangProvider.getDeviceBioEnabledToastDescForAppLaunch()
        } else {
            deviceBioMultiLangProvider.getDeviceBioEnabledToastDescForAppLaunchAndPayment()
        }
    }

    /**
     * Called from onCreate, so it must wait for the resumed state before touching the fragment
     * manager.
     */
    private fun showGenericErrorScreen() {
        lifecycleScope.launchWhenResumed {
            supportFragmentManager.apply {
                // The listener is registered before the dialog is shown so its result cannot be
                // missed; it removes itself after the first result whatever the event was.
                setFragmentResultListener(
                    "REQUEST_KEY",
                    this@UserEnableDeviceBiometricActivity
                ) { _, bundle ->
                    val event =
                        bundle.getParcelable<GeneralErrorEvent>("EVENT")
                    // Only the Close event finishes the screen; any other event leaves it open
                    // behind the dismissed dialog.
                    if (event == GeneralErrorEvent.Close) {
                        this@UserEnableDeviceBiometricActivity.finish()
                    }
                    clearFragmentResultListener("REQUEST_KEY")
                }
            }.also {
                CommonErrorDialog.newInstance(GeneralErrorState.UnknownError, true)
                    .show(it, null)
            }
        }
    }

    override fun showGeneralNetworkError(
        state: GeneralNetworkState,
        listener: OnProcessCompleteListener
    ) {
        // An unknown server error completes the pending process with null and shows this screen's
        // own generic error; every other state keeps the inherited handling.
        if (state == GeneralNetworkState.UNKNOWN_SERVER_ERROR) {
            listener.onProcessComplete(null)
            showGenericErrorScreen()
        } else {
            super.showGeneralNetworkError(state, listener)
        }
    }

    /**
     * [needHandleRequestState]
     * delegates to the edit sec auth method view model.
     */
    override fun needHandleRequestState(
        state: GeneralNetworkState,
        request: RpcRequest,
        result: RpcResult?,
        exception: RpcApiException?
    ): Boolean {
        // The view model decides which request states this screen handles, since it owns the
        // requests being made.
        return editSecAuthMethodViewModel.needHandleRequestState(
            state,
            request,
            result,
            exception
        )
    }

}
