/*
 * Runs a transaction-approval screen. It reads a request id from the launching intent, asks the
 * view model for that pending request's details, and, once the details show a pending transaction
 * on a linked device with a stored secret key, passes the parsed transaction data to the subclass
 * and starts a countdown. Approve or reject taps send an authorize request. Query and authorize
 * results both arrive through LiveData observers that toggle loading and route each success or
 * failure to a dialog, a deep link or an error screen. Each outcome that ends the screen goes
 * through finishActivityWithEventBus, which posts the request id and a state before finishing.
 */
package my.com.dorrevia.user.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogHelper
import my.com.dorrevia.common.aliservice.amcs.isSecureTapBewareScammersPopupDisabled
import my.com.dorrevia.common.dialogs.CommonHorizontalDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorEvent
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.setupOnBackPressed
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.model.SecureTapApprovalState
import my.com.dorrevia.common.model.SecureTapApprovedEvent
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.LifecycleAwareTimer
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.TimerCallback
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.ntptime.NtpTimeProvider
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.LoadingCreator
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.user.config.AbsTotpApprovalTracker
import my.com.dorrevia.user.databinding.UserDialogSecuretapApprovalBewareScammerBinding
import my.com.dorrevia.user.model.securetap.isMfaCurrentDeviceNotLinked
import my.com.dorrevia.user.model.securetap.isMfaExpired
import my.com.dorrevia.user.model.securetap.isMfaHasNoLinkedDevice
import my.com.dorrevia.user.model.securetap.isMfaInvalidTransaction
import my.com.dorrevia.user.model.securetap.isMfaRequestNotInPending
import my.com.dorrevia.user.model.securetap.isMfaTotpMismatch
import my.com.dorrevia.user.multilang.AbsTotpApprrovalI18n
import my.com.dorrevia.user.rpc.AuthorizeResult
import my.com.dorrevia.user.rpc.QueryPendingDetailResult
import my.com.dorrevia.user.rpc.TxnData
import my.com.dorrevia.user.view.dialog.SecureTapApprovalInvalidDialog
import my.com.dorrevia.user.viewmodel.UserSecureTapApprovalViewModel
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
abstract class UserAbsTotpActivity :
    Hilt_UserAbsTotpActivity(),
    TimerCallback {

    /**
     * Shared by every request this screen sends; queryRequestDetailState and authorizeState are
     * the only two streams observed.
     */
    protected val viewModel: UserSecureTapApprovalViewModel by viewModels()
    /**
     * Stays empty until initData copies the "mfaReqId" extra, and every posted event, retry and
     * authorize call reuses it.
     */
    protected var mfaReqId: String = ""
    /**
     * When true, an AUTHORIZED result waits for the user to tap OK on a success dialog before
     * finishing; otherwise the screen finishes at once.
     */
    protected var isShowSuccessDialog = false
    /**
     * Resolved lazily so the subclass override is not called while the base class is still being
     * constructed.
     */
    protected val dialogTag by lazy { queryDialogTag() }
    /**
     * Discarded before any result dialog or error screen is shown, so onTimeOut cannot finish the
     * activity behind it.
     */
    protected var timer: LifecycleAwareTimer? = null

    /**
     * Subclasses call this after building their views: it attaches the observers, then initData
     * starts the detail query. It also registers the tracker with pageTrackerObserver and shows
     * the warning popup unless showTapDialog is false.
     */
    fun afterInitView(showTapDialog: Boolean = true) {
        observeUiState()
        initData()
        pageTrackerObserver.add(queryTracker())
        if (showTapDialog) {
            showBewareScammersPopup()
        }
        setupOnBackPressed {}
    }

    abstract fun handelDetailResult(result: TxnData)

    abstract fun queryDialogTag(): String

    abstract fun queryI18n(): AbsTotpApprrovalI18n

    protected abstract fun queryTracker(): AbsTotpApprovalTracker

    private fun handleAuthorizeResponse(data: AuthorizeResult) {
        timer?.discardTimer()
        // AUTHORIZED maps to Approved and REJECTED to Rejected, while EXPIRED shows the Timeout
        // dialog. Any other status, including null, falls through to the generic error screen.
        when (data.txnStatus) {
            "AUTHORIZED" -> {
                if (!isShowSuccessDialog) {
                    finishActivityWithEventBus(SecureTapApprovalState.Approved, data.errorMessage)
                    return
                }
                val i18n = queryI18n()
                CommonHorizontalDialog.showOnlyOk(
                    context = this,
                    title = i18n.authorizedSuccessTitle,
                    message = i18n.authorizedSuccessContent,
                    okBtn = i18n.authorizedCta,
                    okBtnCallback = {
                        queryTracker().approvalSuccessOkBtn()
                        finishActivityWithEventBus(SecureTapApprovalState.Approved, data.errorMessage)
                    },
                    isCancelable = false
                )
            }
            "REJECTED" -> finishActivityWithEventBus(SecureTapApprovalState.Rejected, data.errorMessage)
            "EXPIRED" -> {
                showInvalidTransactionDialog(SecureTapApprovalState.Timeout)
            }
            else -> handleUnknownFullErrorScreen()
        }
    }

    /**
     * The checks run in order and the first match ends handling: current device not linked, then
     * no stored secret key, then a status other than PENDING. Only a pending request on a linked
     * device with a key reaches the subclass.
     */
    private fun handleQueryRequestDetailResponse(data: QueryPendingDetailResult) {
        if (data.currentDeviceLinked == false) {
            // The current device is reported as unlinked, so the screen finishes with
            // NotCurrentDevice after starting the link flow.
            DeepLinkHelper.navigateToLinkDevicePayment(this, data.hasLinkedDevice == true, isCurrentDeviceLinked = false)
            finishActivityWithEventBus(SecureTapApprovalState.NotCurrentDevice, data.errorMessage)
            return
        }
        // Even on a linked device, an empty stored key sends the user to link again and ends with
        // Error instead of NotCurrentDevice.
        if (SecureTapUtil.getSecureTapSecretKey().isEmpty()) {
            DeepLinkHelper.navigateToLinkDevicePayment(
                this,
                data.hasLinkedDevice == true,
                data.currentDeviceLinked == true
            )
            finishActivityWithEventBus(SecureTapApprovalState.Error, data.errorMessage)
            return
        }
        if (data.txnStatus != "PENDING") {
            showInvalidTransactionDialog(SecureTapApprovalState.Error)
            return
        }

        // Null txnData, maxTimeout or remainingTime throws at the !!, and so do unparseable JSON
        // or a non-numeric remaining time inside startTimer. Each of these lands in the catch and
        // shows the generic error screen instead of crashing.
        try {
            handelDetailResult(data.txnData!!.fromJson<TxnData>()!!)
            startTimer(data.maxTimeout!!, data.remainingTime!!)
        } catch (e: Exception) {
            handleUnknownFullErrorScreen()
            LogUtils.e(e, true)
        }
    }

    private fun onAuthorizeFailure(failure: CommonState.Failure) {
        // The first matching branch wins, so a failure that is both rate-limited and a TOTP
        // mismatch is handled as rate-limited and is not tracked as otpMismatch.
        when {
            isMfaHasNoLinkedDevice(failure) -> showLinkDevicePaymentFailed(
                failure,
                hasLinkedDevice = false
            )
            isMfaCurrentDeviceNotLinked(failure) -> showLinkDevicePaymentFailed(
                failure,
                hasLinkedDevice = true
            )
            isMfaExpired(failure) -> showInvalidTransactionDialog(SecureTapApprovalState.Timeout)
            isMfaRequestNotInPending(failure) -> showInvalidTransactionDialog(SecureTapApprovalState.Error)
            failure.isRateLimit() || failure.isWeakNetwork() -> {
                // On the rate-limit or weak-network screen, any readable ES_STATE only removes
                // this listener and dismisses the error screen. The activity stays open so the
                // user can tap approve again.
                supportFragmentManager.setFragmentResultListener("ES_REQUEST_KEY", this) { _, bundle ->
                    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed getSerializable overload is used; older versions
                        // use the untyped call and a safe cast.
                        bundle.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
                    } else bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
                    if (builder != null) {
                        supportFragmentManager.clearFragmentResultListener("ES_REQUEST_KEY")
                        (supportFragmentManager.findFragmentByTag("UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG") as DialogFragment?)
                            ?.dismiss()
                    }
                }
                CommonErrorDialog.handleBaseError(
                    dialogTag,
                    failure,
                    supportFragmentManager,
                    false
                )
            }
            isMfaTotpMismatch(failure) -> {
                queryTracker().otpMismatch()
                handleUnknownFullErrorScreen()
            }
            else -> handleUnknownFullErrorScreen()
        }
    }

    private fun onErrorFragmentResult(resultBundle: Bundle) {
        (resultBundle.getSerializable("ES_STATE") as ErrorScreenEventStates?)?.let { eventState ->
            when (eventState) {
                ErrorScreenEventStates.CLOSE -> finishActivityWithEventBus(
                    SecureTapApprovalState.Error,
                    "Exception"
                )
                else -> {}
            }
            supportFragmentManager.clearFragmentResultListener("ES_REQUEST_KEY")
            (supportFragmentManager.findFragmentByTag("UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG") as DialogFragment?)
                ?.dismiss()
        }
    }

    private fun onQueryRequestDetailFailure(failure: CommonState.Failure) {
        when {
            // An expired request gives Timeout and an invalid transaction gives Error. Other
            // failures go to the base error dialog with retry handling.
            isMfaExpired(failure) -> {
                showInvalidTransactionDialog(SecureTapApprovalState.Timeout)
            }
            isMfaInvalidTransaction(failure) ->
                showInvalidTransactionDialog(SecureTapApprovalState.Error)
            else -> {
                // Listeners are registered for both ES_REQUEST_KEY and REQUEST_KEY. With either
                // one, close finishes with Error and the throwable's message, and retry queries
                // the same mfaReqId again. Each listener removes only itself, and only after it
                // reads a non-null state or event.
                supportFragmentManager.setFragmentResultListener("ES_REQUEST_KEY", this) { _, bundle ->
                    (bundle.getSerializable("ES_STATE") as ErrorScreenEventStates?)?.let {
                        when (it) {
                            ErrorScreenEventStates.CLOSE -> {
                                finishActivityWithEventBus(
                                    SecureTapApprovalState.Error,
                                    failure.throwable.message
                                )
                            }
                            ErrorScreenEventStates.RETRY -> {
                                viewModel.queryRequestDetail(mfaReqId)
                            }
                            else -> {}
                        }
                        supportFragmentManager.clearFragmentResultListener("ES_REQUEST_KEY")
                    }
                }

                supportFragmentManager.setFragmentResultListener(
                    "REQUEST_KEY",
                    this
                ) { _, bundle ->
                    val event = if (isAtLeastTiramisu()) {
                        bundle.getParcelable(
                            "EVENT",
                            GeneralErrorEvent::class.java
                        )
                    } else bundle.getParcelable<Parcelable>("EVENT") as? GeneralErrorEvent
                    if (event != null) {
                        when (event) {
                            GeneralErrorEvent.Close -> {
                                finishActivityWithEventBus(
                                    SecureTapApprovalState.Error,
                                    failure.throwable.message
                                )
                            }
                            GeneralErrorEvent.Retry -> {
                                viewModel.queryRequestDetail(mfaReqId)
                            }
                        }
                        supportFragmentManager.clearFragmentResultListener(
                            "REQUEST_KEY"
                        )
                    }
                }

                CommonErrorDialog.handleBaseError(
                    dialogTag,
                    failure,
                    supportFragmentManager,
                    true
                )
            }
        }
    }

    /**
     * The event is posted before finish(), so listeners get the request id and outcome even though
     * the activity goes away next. When no message is passed, the message defaults to an empty
     * string.
     */
    fun finishActivityWithEventBus(
        state: SecureTapApprovalState,
        errorMessage: String? = ""
    ) {
        val event = SecureTapApprovedEvent(mfaReqId, state, errorMessage)
        EventBus.getDefault().post(event)
        finish()
    }

    private fun showInvalidTransactionDialog(resultCode: SecureTapApprovalState) {
        // Stops the countdown first, so a timeout cannot finish the screen while the dialog is
        // showing.
        timer?.discardTimer()
        SecureTapApprovalInvalidDialog.newInstance(resultCode).apply {
            listener = object : SecureTapApprovalInvalidDialog.SecureTapApprovalInvalidListener {
                override fun onBackPressed(dialogState: SecureTapApprovalState) {
                    // Finishes with the state the dialog reports, not the resultCode it was
                    // created with, and posts no error message.
                    finishActivityWithEventBus(dialogState)
                }
            }
            show(supportFragmentManager, dialogTag)
        }
    }

    // Falls back to the full timeout when the remaining time is not positive or exceeds it.
    private fun startTimer(maxTimeout: Int, expiredTime: String) {
        // expiredTime is an absolute time in milliseconds compared with NTP time. For example,
        // with maxTimeout 60, expiredTime 1_000_030_000 and now 1_000_000_000, the countdown is
        // 30000 ms. If expiry has already passed, the difference is negative and the countdown
        // becomes 60000 ms.
        val countDownMillis = (expiredTime.toLong() - NtpTimeProvider.getNtpTimeInMillis())
            .takeIf { it >= 1L && it < maxTimeout * 1000 }
            ?: (1000L * maxTimeout)

        timer = LifecycleAwareTimer(countDownMillis, callback = this)
        timer?.startTimer()
    }

    /**
     * Only a Close event finishes the screen. Any other event just removes the listener and leaves
     * the activity open with no running timer.
     */
    fun handleUnknownFullErrorScreen() {
        timer?.discardTimer()
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            this
        ) { _, bundle ->
            val event = if (isAtLeastTiramisu()) {
                bundle.getParcelable(
                    "EVENT",
                    GeneralErrorEvent::class.java
                )
            } else bundle.getParcelable<Parcelable>("EVENT") as? GeneralErrorEvent
            if (event == GeneralErrorEvent.Close) {
                finishActivityWithEventBus(SecureTapApprovalState.Error, "Exception")
            }
            supportFragmentManager.clearFragmentResultListener("REQUEST_KEY")
        }
        CommonErrorDialog.newInstance(GeneralErrorState.UnknownError, true)
            .show(supportFragmentManager, dialogTag)
    }

    fun initData() {
        // Without the extra, no query is sent and the generic error screen opens, so a later Close
        // posts an event with an empty mfaReqId.
        intent?.getStringExtra("mfaReqId")?.let {
            mfaReqId = it
            // Read only when the request id is present; the default is false.
            isShowSuccessDialog = intent?.getBooleanExtra("showSuccessDialog", false) ?: false
            viewModel.queryRequestDetail(mfaReqId)
        } ?: run { handleUnknownFullErrorScreen() }
    }

    fun observeUiState() {
        // Every non-loading state hides the loading indicator before it is routed, so success and
        // failure handlers start with no loading shown.
        val queryRequestDetailObserver =
            Observer<CommonState<QueryPendingDetailResult>> { commonState ->
                val isLoading = commonState is CommonState.Loading
                if (!isLoading) hideLoading()
                when {
                    isLoading -> showLoading()
                    commonState is CommonState.Success -> {
                        handleQueryRequestDetailResponse(commonState.data)
                    }
                    commonState is CommonState.Failure -> {
                        onQueryRequestDetailFailure(commonState)
                    }
                }
            }
        viewModel.queryRequestDetailState.observe(this, queryRequestDetailObserver)

        // Same pattern as the detail observer, but successes and failures go to the authorize
        // handlers.
        val authorizeObserver = Observer<CommonState<AuthorizeResult>> { commonState ->
            val isLoading = commonState is CommonState.Loading
            if (!isLoading) hideLoading()
            when {
                isLoading -> showLoading()
                commonState is CommonState.Success -> {
                    handleAuthorizeResponse(commonState.data)
                }
                commonState is CommonState.Failure -> {
                    onAuthorizeFailure(commonState)
                }
            }
        }
        viewModel.authorizeState.observe(this, authorizeObserver)
    }

    override fun onTimeOut() {
        // While loading is showing, an authorize call is in flight, so its result decides the
        // outcome instead of the timeout.
        if (!isLoadingShowing()) {
            finishActivityWithEventBus(SecureTapApprovalState.Timeout)
        }
    }

    override fun provideLoadingCreator(): LoadingCreator {
        return DialogHelperLoadingCreator(false)
    }

    fun setApprovalClick(view: View) {
        // Throttling stops rapid repeat taps from sending duplicate approve requests. The tracker
        // event is sent before the request.
        ViewUtils.onThrottleClick(view) {
            queryTracker().approveRequest()
            viewModel.authorizeRequest(mfaReqId, "APPROVE")
        }
    }

    fun setRejectClick(view: View) {
        // Same throttled pattern as approve, sending "REJECT" for the same mfaReqId.
        ViewUtils.onThrottleClick(view) {
            queryTracker().rejectRequest()
            viewModel.authorizeRequest(mfaReqId, "REJECT")
        }
    }

    fun showBewareScammersPopup() {
        // A remote flag can turn the warning off completely; when it is set, nothing is inflated
        // or shown.
        if (isSecureTapBewareScammersPopupDisabled) return
        val binding = UserDialogSecuretapApprovalBewareScammerBinding.inflate(LayoutInflater.from(this))

        val dialogHandle = DialogHelper.show(
            this,
            binding.root,
            my.com.dorrevia.ewallet.library.ui.R.drawable.bg_transparent,
            true,
            null,
            my.com.dorrevia.common.R.dimen.dialog_margin_0dp
        )
        // The OK button only dismisses the popup; it does not change any approval state.
        ViewUtils.onThrottleClick(binding.btnOk) {
            dialogHandle.dismiss()
        }
        val i18n = queryI18n()
        binding.btnOk.text = i18n.bewareScammersCta
        binding.tvErrorTitle.text = i18n.bewareScammersTitle
        binding.tvErrorContent.text = i18n.bewareScammersContent
        binding.tvAlertContent.text = i18n.bewareScammersAlert
    }

    protected fun showLinkDevicePaymentFailed(
        failure: CommonState.Failure,
        hasLinkedDevice: Boolean
    ) {
        // The current device is always reported as unlinked here. hasLinkedDevice is what
        // separates "no device linked at all" from "another device is linked".
        DeepLinkHelper.navigateToLinkDevicePayment(
            this,
            hasLinkedDevice = hasLinkedDevice,
            isCurrentDeviceLinked = false
        )
        finishActivityWithEventBus(SecureTapApprovalState.NotCurrentDevice, failure.throwable.message)
    }
}
