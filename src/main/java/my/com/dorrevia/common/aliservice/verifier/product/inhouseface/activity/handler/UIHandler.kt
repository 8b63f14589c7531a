/*
 * Shows face-verification failure dialogs and handles their buttons. Each show method stores the
 * server response in currentResult, and most also log an exposure event, before asking the dialog
 * fragment to display a dialog of the matching type. The Content composables draw the screens for
 * those dialogs. Their buttons report the stored response as a failure and then finish the
 * activity found in the Compose context. A show call must therefore come before the matching
 * button tap, or no failure is reported.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse
import java.util.Objects
import my.com.dorrevia.common.aliservice.verifier.product.InHouseDynamicComposeDialogFragment
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.InHouseFaceProductActivity
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.tracker.IhfvTrackingHelper
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvFaceDoesNotMatchScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvRejectLivenessScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvSessionTimeoutScreen
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.screen.FvTooManyAttemptsScreen
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.uikit_v2.errorscreen.views.types.generic.GenericErrorView

/**
 * Bound to one InHouseFaceProductActivity, which supplies the dialog content provider and the
 * result handler.
 */
class UIHandler(
    private val activity: InHouseFaceProductActivity,
) {
    /**
     * Holds the response from the most recent show call and is replaced by each later call. It
     * stays null until the first call, and a button tapped while it is null finishes the activity
     * without reporting a failure.
     */
    private var currentResult: MICRpcResponse? = null

    private fun showDialog(
        faceAuthActivity: AppCompatActivity?,
        dialogType: InHouseDynamicComposeDialogFragment.DialogType,
    ) {
        // Skips the dialog when the activity is null, finishing, or has saved its state, because
        // showing a fragment after state is saved throws IllegalStateException. currentResult and
        // the tracking event are still set even when the dialog is skipped.
        if (faceAuthActivity?.isFinishing == false && !faceAuthActivity.supportFragmentManager.isStateSaved()) {
            val dialogContentProvider =
                activity.takeIf { Objects.nonNull(it) }?.getDialogContentProvider()

            // With no content provider from the activity, nothing is shown.
            dialogContentProvider?.let {
                InHouseDynamicComposeDialogFragment
                    .newInstance(dialogType, dialogContentProvider)
                    .show(
                        faceAuthActivity.supportFragmentManager,
                        FACE_DETECTION_DIALOG_TAG,
                    )
            }
        }
    }

    /**
     * Opens the contingency screen first and then reports a cancel, so this path never reports a
     * failure.
     */
    fun showContingency() {
        navigateToCommonContingencyActivity(activity)
        activity.resultHandler.doResultCancel()
    }

    fun showFaceDoesNotMatch(
        faceAuthActivity: AppCompatActivity?,
        result: MICRpcResponse,
    ) {
        // The exposure is tracked before the guard in showDialog, so it is counted even if no
        // dialog appears.
        IhfvTrackingHelper.faceNotMatch.trackExpose()
        currentResult = result
        showDialog(
            faceAuthActivity,
            InHouseDynamicComposeDialogFragment.DialogType.FaceDoesNotMatch(result.toString()),
        )
    }

    /**
     * This is the only show method that logs no tracking event, and its dialog type carries no
     * response text.
     */
    fun showGenericError(
        faceAuthActivity: AppCompatActivity?,
        result: MICRpcResponse,
    ) {
        currentResult = result
        showDialog(
            faceAuthActivity,
            InHouseDynamicComposeDialogFragment.DialogType.GenericError,
        )
    }

    fun showHitRetryLimit(
        faceAuthActivity: AppCompatActivity?,
        result: MICRpcResponse,
    ) {
        IhfvTrackingHelper.retryLimit.trackExpose()
        currentResult = result
        showDialog(
            faceAuthActivity,
            InHouseDynamicComposeDialogFragment.DialogType.HitRetryLimit(result.toString()),
        )
    }

    fun showRejectLiveness(
        faceAuthActivity: AppCompatActivity?,
        result: MICRpcResponse,
    ) {
        IhfvTrackingHelper.rejectLiveness.trackExpose()
        currentResult = result
        showDialog(
            faceAuthActivity,
            InHouseDynamicComposeDialogFragment.DialogType.RejectLiveness(result.toString()),
        )
    }

    fun showSessionTimeout(
        faceAuthActivity: AppCompatActivity?,
        result: MICRpcResponse,
    ) {
        IhfvTrackingHelper.sessionTimeout.trackExpose()
        currentResult = result
        showDialog(
            faceAuthActivity,
            InHouseDynamicComposeDialogFragment.DialogType.SessionTimeout(result.toString()),
        )
    }

    @Composable
    fun FaceDoesNotMatchContent() {
        // Gives null if the hosting context is not an AppCompatActivity, and then the tap neither
        // reports nor finishes.
        val context = LocalContext.current as? AppCompatActivity
        FvFaceDoesNotMatchScreen(
            onPositiveClick = {
                IhfvTrackingHelper.faceNotMatch.trackOkClick()
                finishSdkActivity(context) {
                    currentResult?.let { activity.resultHandler.doResultFail(it) }
                }
            },
        )
    }

    @Composable
    fun GenericErrorContent() {
        val context = LocalContext.current as? AppCompatActivity
        GenericErrorView(
            onCtaClick = {
                finishSdkActivity(context) {
                    currentResult?.let { activity.resultHandler.doResultFail(it) }
                }
            },
        )
    }

    @Composable
    fun HitRetryLimitContent() {
        val context = LocalContext.current as? AppCompatActivity
        FvTooManyAttemptsScreen(
            onExit = {
                IhfvTrackingHelper.retryLimit.trackCloseClick()
                finishSdkActivity(context) {
                    currentResult?.let { activity.resultHandler.doResultFail(it) }
                    DeepLinkHelper.navigateToHome(context ?: activity)
                }
            },
        )
    }

    @Composable
    fun RejectLivenessContent() {
        val context = LocalContext.current as? AppCompatActivity
        FvRejectLivenessScreen(
            onPositiveButtonClick = {
                IhfvTrackingHelper.rejectLiveness.trackOkClick()
                finishSdkActivity(context) {
                    currentResult?.let { activity.resultHandler.doResultFail(it) }
                }
            },
        )
    }

    @Composable
    fun SessionTimeoutContent() {
        val context = LocalContext.current as? AppCompatActivity
        FvSessionTimeoutScreen(
            onPositiveButtonClick = {
                IhfvTrackingHelper.sessionTimeout.trackOkClick()
                finishSdkActivity(context) {
                    currentResult?.let { activity.resultHandler.doResultFail(it) }
                }
            },
        )
    }

    /**
     * The activity parameter hides the class property, so this finishes whatever activity is
     * passed in. The callback runs only when that activity exists and is not already finishing, so
     * a second tap after finish() reports nothing.
     */
    internal fun finishSdkActivity(
        activity: AppCompatActivity?,
        onFinishCallback: (() -> Unit)? = null,
    ) {
        if (activity != null && !activity.isFinishing) {
            // The callback runs before finish() so the result reaches the handler while the
            // activity is still alive.
            onFinishCallback?.invoke()
            activity.finish()
        }
    }

    companion object {
        /**
         * The fragment-manager tag shared by every dialog type shown here.
         */
        private const val FACE_DETECTION_DIALOG_TAG = "face_detection_dialog"
    }
}

/**
 * A design preview of the generic error view with a no-op button, left out of coverage reports.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun PreviewGenericErrorContent() {
    GenericErrorView(onCtaClick = {})
}
