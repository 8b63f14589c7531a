/*
 * Runs the account-recovery verification from an entry screen. The injected controller holds the
 * request and the verify state. This activity passes it lifecycle and user events and turns each
 * state it emits into a navigation, a dialog or a toast. The consent page's result and the
 * face-retry dialog's answer both go back into the controller. The controller writes its state
 * into the activity's bundle and reads it back on recreation.
 */
package my.com.dorrevia.user.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RecoverVerifyRequest
import my.com.dorrevia.user.view.dialog.RecoverFaceFailedDialog
import my.com.dorrevia.user.view.dialog.RecoverFaceRetryDialog
import my.com.dorrevia.user.viewmodel.IAccountRecoverVerifyController
import my.com.dorrevia.user.viewmodel.VerifyState

/**
 * A screen from which the user can start account recovery: the subclass stores the request it
 * built ([storeVerifyRequest]) and starts it ([onStartRecover]); this base follows the
 * controller's verify states and opens the next step of the flow.
 */
@AndroidEntryPoint
abstract class BaseRecoverEntryActivity : Hilt_BaseRecoverEntryActivity() {

    /**
     * Filled by the Hilt base class once a context is available, which happens inside
     * super.onCreate, so it is set before the rest of onCreate runs.
     */
    @Inject
    lateinit var recoverVerifyController: IAccountRecoverVerifyController

    /**
     * Registered while the activity is constructed, which the activity-result API requires. Only
     * RESULT_OK, the consent page's confirm button, leads to enrolment; any other result is
     * ignored.
     */
    private val consentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                recoverVerifyController.onUserConsentEnroll(this)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any verify state is handled, because collection starts only once the
        // activity reaches STARTED.
        savedInstanceState?.let { recoverVerifyController.onRestoreInstanceState(it) }
        // Registered again on every onCreate, so a recreated activity still receives the dialog's
        // answer. Face verification is retried only when EXTRA_USER_CLICK_RETRY is true.
        supportFragmentManager.setFragmentResultListener(
            RecoverFaceRetryDialog.REQUEST_KEY_RETRY, this
        ) { _, bundle ->
            if (bundle.getBoolean(RecoverFaceRetryDialog.EXTRA_USER_CLICK_RETRY)) {
                recoverVerifyController.onFaceVerificationRetry(this)
            }
        }
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and is cancelled when it
            // stops, so no dialog or navigation starts in the background. It restarts on each
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                recoverVerifyController.verifyFlow.collect { onVerifyState(it) }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        recoverVerifyController.onSaveInstanceState(outState)
    }

    protected fun storeVerifyRequest(request: RecoverVerifyRequest) {
        recoverVerifyController.initRequest(request)
    }

    protected fun onStartRecover() {
        // Nothing is returned here; every outcome arrives through verifyFlow and is handled in
        // onVerifyState.
        recoverVerifyController.startVerify(this)
    }

    private fun onVerifyState(state: VerifyState) {
        // Loading returns early so the indicator stays up. Every other state hides it first,
        // including the states that fall to else.
        if (state is VerifyState.Loading) {
            showLoading()
            return
        }
        hideLoading()
        // NeedUserConsent opens the consent page through consentLauncher, and its RESULT_OK comes
        // back as onUserConsentEnroll. FaceFailedRetry shows the retry dialog, whose answer
        // returns through the REQUEST_KEY_RETRY listener set in onCreate.
        when (state) {
            is VerifyState.ReadyForRecover ->
                UserRouter.navigateToReadyForRecovery(this, state.result)
            is VerifyState.NeedUserConsent ->
                UserRouter.navigateToFvaaConsentForResult(this, consentLauncher)
            is VerifyState.NonEkycAccountRecovery ->
                UserRouter.navigateToEmailOtpVerificationForAccountRecovery(this, state.recoverVerifyRequest)
            is VerifyState.FaceFailedRetry ->
                RecoverFaceRetryDialog().show(supportFragmentManager, null)
            is VerifyState.FaceFailedUnableToProceed ->
                RecoverFaceFailedDialog().show(supportFragmentManager, null)
            is VerifyState.UnableToRecoverStatusCodeFailed -> showToast(state.statusCode)
            is VerifyState.UnableToRecoverEnrollFailed -> showToast(state.errorMsg)
            is VerifyState.RpcError -> showToast(state.errorMsg)
            else -> Unit
        }
    }
}
