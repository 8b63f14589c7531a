/*
 * Drives one flow through two callbacks: the consent dialog's fragment result calls optIn, and the
 * view model's opt-in state calls onOptedIn or onOptInFailed. onOptedIn either ends with the toast
 * or hands the server's client config and transaction to UapWrapper. A successful capture sets
 * captured and asks the view model for the enrolment status; a failed one can loop back to optIn
 * through the failed page. The captured flag lasts for the page's life and is read only when the
 * toast picks its title.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.aliservice.verifier.UapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.view.contingency.DefaultRiskRejectManager
import my.com.dorrevia.common.view.contingency.navigatorToRiskRejectActivity
import my.com.dorrevia.common.widget.secauth.RemoteFaceConfirmationDialogFragment
import my.com.dorrevia.common.widget.secauth.RemoteFaceResultEvent
import my.com.dorrevia.ewallet.commonui.toast.CommonUiToast
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.member.UserSecAuthInfoEditResult
import my.com.dorrevia.user.R
import my.com.dorrevia.user.multilang.UserEnableRemoteFaceActivityI18n
import my.com.dorrevia.user.viewmodel.EditSecAuthMethodViewModel
import my.com.dorrevia.user.viewmodel.EditUserAuthInfoException
import my.com.dorrevia.user.viewmodel.EditUserAuthInfoFailureState

/**
 * The page that enables face verification for an auth group (INTENT_AUTH_GROUP_FOR_ENABLE_REMOTE_FACE):
 * its consent screen (RemoteFaceConfirmationDialogFragment) opts the group in to remote face
 * (EditSecAuthMethodViewModel). A face the server holds is used at once; else the server's face
 * capture runs and its outcome is queried, and a failed capture opens the failed page, whose retry
 * opts in again. Enabled, the group's toast shows and the page closes.
 */
@AndroidEntryPoint
class UserEnableRemoteFaceActivity : Hilt_UserEnableRemoteFaceActivity() {

    private val viewModel: EditSecAuthMethodViewModel by viewModels()
    /**
     * A missing extra gives an empty group, which is sent as is and selects the generic toast
     * text.
     */
    private val authGroup by lazy { intent.getStringExtra("INTENT_AUTH_GROUP_FOR_ENABLE_REMOTE_FACE").orEmpty() }
    private val i18n = UserEnableRemoteFaceActivityI18n()
    private var captured = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this activity's lifecycle, so the dialog's answer is delivered while the page is
        // started, including after a recreation. Any event other than PositiveClick, a missing one
        // included, closes the page.
        supportFragmentManager.setFragmentResultListener(
            RemoteFaceConfirmationDialogFragment.REMOTE_FACE_CONFIRMATION_RESULT_REQUEST_KEY, this
        ) { _, bundle ->
            when (bundle.getParcelable<Parcelable>(RemoteFaceConfirmationDialogFragment.REMOTE_FACE_CONFIRMATION_RESULT_EVENT)) {
                RemoteFaceResultEvent.PositiveClick -> optIn()
                else -> finish()
            }
        }
        viewModel.editUserAuthInfoForRemoteFaceState.observe(this) { state ->
            if (state is CommonState.Loading) showLoading() else hideLoading()
            when (state) {
                is CommonState.Success -> onOptedIn(state.data)
                is CommonState.Failure -> onOptInFailed(state.throwable)
                else -> {}
            }
        }
        // Shown only on first creation; after a recreation the fragment manager restores the
        // dialog, and showing it again would stack a second one.
        if (savedInstanceState == null) {
            RemoteFaceConfirmationDialogFragment().show(supportFragmentManager, null)
        }
    }

    private fun optIn() {
        // Missing cached auth info counts as not enrolled, so NOT_ENROLLED is sent.
        val enrolled = UserAuthMethodManager.getUserAuthMethodInfo()?.isEnrolled("remoteFace") == true
        viewModel.optInForRemoteFace(listOf(authGroup), if (enrolled) "ENROLLED" else "NOT_ENROLLED")
    }

    private fun onOptedIn(result: UserSecAuthInfoEditResult) {
        val transactionId = result.transactionId
        when {
            // The status is checked first, so an ENABLED result shows the toast even when it also
            // carries a transaction id. A result with neither that status nor an id closes the
            // page silently.
            result.enableStatus == "ENABLED" -> showEnabledToast()
            !transactionId.isNullOrEmpty() -> captureFace(result.clientConfig.orEmpty(), transactionId, result.eventLinkId)
            else -> finish()
        }
    }

    private fun captureFace(clientCfg: String, transactionId: String, eventLinkId: String?) {
        UapWrapper.getInstance().startManage(this, clientCfg, transactionId, object : UapVerifyCallback {
            override fun onSuccess() {
                captured = true
                // The status query needs the request the view model cached; without one, nothing
                // further happens here.
                viewModel.cacheUserSecAuthRequestForRemoteFace?.let {
                    viewModel.queryRemoteFaceEnrollStatus(it, transactionId, eventLinkId)
                }
            }

            override fun onAccountLock(msg: String) {
                showToast(msg)
            }

            override fun onError(code: String, msg: String) {
                // Retry on the failed page calls optIn directly, skipping the consent dialog; back
                // or exit closes this page as well.
                navigateToForResult(Intent(this@UserEnableRemoteFaceActivity, UserFaceVerificationFailActivity::class.java)) { resultCode, _ ->
                    if (resultCode == Activity.RESULT_OK) optIn() else finish()
                }
            }
        })
    }

    private fun onOptInFailed(throwable: Throwable) {
        // Anything that is not an EditUserAuthInfoException has a null state and falls to the
        // toast, which prefers the cause's message over the wrapper's.
        when ((throwable as? EditUserAuthInfoException)?.state) {
            EditUserAuthInfoFailureState.UAP_CANCEL -> finish()
            EditUserAuthInfoFailureState.RISK_REJECT -> {
                navigatorToRiskRejectActivity(this, DefaultRiskRejectManager(), false)
                finish()
            }
            else -> showToast(throwable.cause?.message ?: throwable.message)
        }
    }

    /** A face captured here is "registered", one held already "enabled"; the text names the group. */
    private fun showEnabledToast() {
        val desc = when (authGroup) {
            "PAYMENTS" -> i18n.getFaceSuccessToastDescForPayment()
            "LOGIN" -> i18n.getFaceSuccessToastDescForLogin()
            else -> i18n.getFaceSuccessToastDescForOther()
        }
        // For example, enabling for "LOGIN" after a capture on this page gives the registered
        // title with the login text.
        val title = if (captured) i18n.getFaceRegisteredToastTitle() else i18n.getFaceEnabledToastTitle()
        // Shown for 2000 ms; the page closes from the toast's callback, not right away.
        CommonUiToast.show(this, R.drawable.user_ic_tick_successful, title, desc, 2000L) { finish() }
    }
}
