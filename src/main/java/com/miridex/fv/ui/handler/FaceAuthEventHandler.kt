/*
 * Turns face detection events into changes of shared Compose state and into calls on the view
 * model, the analyzer callbacks and the notification flow. That shared state covers tip text,
 * dialogs, the color filter overlay, the verifying flag and the Lottie resource. HandleEvents
 * handles one event at a time inside a keyed effect. Verification starts with the analyzer paused
 * and the loading indicator shown. Each verification outcome first dismisses the loading indicator
 * and clears isVerifying, then resumes, notifies or closes the screen. updateLottieAndTracking is
 * called separately for each step to pick that step's animation and record a page exposure.
 */
package com.miridex.fv.ui.handler

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.miridex.fv.R
import com.miridex.fv.data.ColorFilter
import com.miridex.fv.domain.status.FaceVerificationStatus
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.fv.engine.facedetection.step.BlinkCapture
import com.miridex.fv.engine.facedetection.step.CloseUpCapture
import com.miridex.fv.engine.facedetection.step.FlashCapture
import com.miridex.fv.engine.facedetection.step.HeadYawLeftCapture
import com.miridex.fv.engine.facedetection.step.HeadYawRightCapture
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.tracker.TrackingHelper
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.TipColor
import com.miridex.fv.ui.UiProviderType
import com.miridex.fv.ui.setNotification
import com.miridex.fv.ui.state.ColorFilterState
import com.miridex.fv.ui.state.DialogState
import com.miridex.fv.ui.state.FaceAuthUiState
import com.miridex.fv.ui.uitools.UiProvider
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Handles face detection events and updates the UI state accordingly
 */
class FaceAuthEventHandler(
    private val viewModel: FaceDetectionViewModel,
    private val uiState: FaceAuthUiState,
    private val dialogState: DialogState,
    private val colorFilterState: ColorFilterState,
    private val notificationTypeFlow: MutableStateFlow<UiProviderType?>,
    private val pauseAnalyzer: () -> Unit,
    private val resumeAnalyzer: () -> Unit,
    private val closeActivity: (FaceVerificationStatus) -> Unit,
    private val externalAuthToken: String,
    private val verificationId: String,
    private val externalId: String,
) {

    // Maps a capture step to its Lottie animation resource
    private fun getLottieResourceForStep(step: AbstractFaceStep): Int? {
        // Steps without an animation, such as close-up or flash capture, fall to null, so
        // updateLottieAndTracking then sets currentLottieResId to null.
        return when (step) {
            is BlinkCapture -> R.raw.blink_eyes_v2
            is HeadYawLeftCapture -> R.raw.turn_head_left_v2
            is HeadYawRightCapture -> R.raw.turn_head_right_v2
            else -> null
        }
    }

    /**
     * Must be called from composition. The effect is keyed on the event, so a new event value
     * cancels any running effect and starts over. Recomposing with an equal event does not run it
     * again, and a null event does nothing.
     */
    @Composable
    fun HandleEvents(event: FaceDetectionEvent?) {
        LaunchedEffect(event) {
            event?.let { currentEvent ->
                when (currentEvent) {
                    is FaceDetectionEvent.UpdateTipsText -> {
                        // While the color filter overlay is shown, tips are blanked instead of
                        // updated, and the event's message is dropped.
                        if (colorFilterState.showColorFilter) {
                            uiState.tipText = FaceDetectionTip.empty()
                            return@LaunchedEffect
                        }
                        // Ignore triggers when verifying is in progress
                        if (uiState.isVerifying) return@LaunchedEffect
                        uiState.tipText = currentEvent.message
                    }
                    
                    is FaceDetectionEvent.StartFlashNotification -> {
                        // The analyzer stays paused until the dialog is confirmed. The stored
                        // callback then runs the event's onConfirm, clears the notification, hides
                        // the dialog and only then resumes the analyzer.
                        pauseAnalyzer()
                        dialogState.showFlashNotificationDialog = true
                        dialogState.flashNotificationCallback = {
                            currentEvent.onConfirm()
                            notificationTypeFlow.value = null
                            dialogState.showFlashNotificationDialog = false
                            resumeAnalyzer()
                        }
                    }
                    
                    is FaceDetectionEvent.StartColorFilterCapture -> {
                        // A transparent filter is always placed at index 0, ahead of the event's
                        // colors, so an event with two colors gives a list of three.
                        colorFilterState.colorFilters = listOf(
                            ColorFilter("transparent", 0)
                        ) + currentEvent.colors
                        colorFilterState.showColorFilter = true
                    }
                    
                    is FaceDetectionEvent.ProceedNextStep -> {
                        viewModel.nextStep()
                    }
                    
                    is FaceDetectionEvent.StartVerifyData -> {
                        // Pausing first stops new frames from raising events while the request
                        // runs, and setting isVerifying makes later tip updates ignored. If there
                        // is no session, an empty image list is sent.
                        pauseAnalyzer()
                        uiState.isVerifying = true
                        uiState.tipText = FaceDetectionTip.empty(TipColor.NORMAL)
                        UiProvider.showLoading()
                        
                        // Start verification process with analyzer paused
                        viewModel.callVerifyApi(
                            externalAuthToken = externalAuthToken,
                            verificationId = verificationId,
                            externalId = externalId,
                            capturedFaceWrapper = FvEngine.fvSession?.capturedFaceImages
                                ?: arrayListOf()
                        )
                    }
                    
                    // Among the verification outcomes, only success resumes the analyzer and
                    // advances to the next step.
                    FaceDetectionEvent.VerifySuccess -> {
                        UiProvider.dismissLoading()
                        uiState.isVerifying = false
                        resumeAnalyzer()
                        // Proceed to next step on successful verification
                        viewModel.nextStep()
                    }
                    
                    FaceDetectionEvent.VerifyRejectedLiveness -> {
                        UiProvider.dismissLoading()
                        uiState.isVerifying = false
                        // Keep analyzer paused since we're navigating away
                        pauseAnalyzer()
                        // The status passed to closeActivity tells the caller which rejection
                        // ended the flow.
                        closeActivity(FaceVerificationStatus.REJECT_LIVENESS)
                    }
                    
                    FaceDetectionEvent.VerifyRejectedFaceMatch -> {
                        UiProvider.dismissLoading()
                        uiState.isVerifying = false
                        // Keep analyzer paused since we're navigating away
                        pauseAnalyzer()
                        closeActivity(FaceVerificationStatus.REJECT_FACE_MATCH)
                    }
                    
                    FaceDetectionEvent.VerifyFailedFaceObscured -> {
                        UiProvider.dismissLoading()
                        uiState.isVerifying = false
                        // Keep analyzer paused while user dismisses notification
                        pauseAnalyzer()
                        // Unlike the rejections, this outcome keeps the screen open and only posts
                        // the FACE_BLOCKING notification. This handler does not resume the
                        // analyzer afterwards.
                        setNotification(notificationTypeFlow, UiProviderType.FACE_BLOCKING)
                    }

                    is FaceDetectionEvent.VerifyApiError -> {
                        UiProvider.dismissLoading()
                        uiState.isVerifying = false
                        // Keep analyzer paused while user dismisses notification or exits
                        pauseAnalyzer()
                        // Rate limit and network errors keep the screen open with a notification,
                        // while a general error closes it with API_ERROR.
                        when (currentEvent) {
                            is FaceDetectionEvent.VerifyApiError.RateLimit -> {
                                setNotification(notificationTypeFlow, UiProviderType.RATE_LIMIT_ERROR)
                            }

                            is FaceDetectionEvent.VerifyApiError.Network -> {
                                setNotification(notificationTypeFlow, UiProviderType.CONNECTION_WEAK)
                            }

                            is FaceDetectionEvent.VerifyApiError.General -> {
                                closeActivity(FaceVerificationStatus.API_ERROR)
                            }
                        }
                    }
                    
                    FaceDetectionEvent.Completed -> {
                        pauseAnalyzer()
                        // The step animation is cleared before the success dialog is shown.
                        uiState.currentLottieResId = null
                        uiState.showSuccessDialog = true
                    }
                    
                    is FaceDetectionEvent.IndividualTimeout -> {
                        // Besides the timeout notification, this pauses color filter capture,
                        // hides the overlay and resets it to index 0, the transparent entry, so a
                        // later ResumeFlash starts from the first filter.
                        pauseAnalyzer()
                        setNotification(notificationTypeFlow, UiProviderType.HIT_INDIVIDUAL_SESSION_TIMEOUT)
                        viewModel.pauseColorFilterCapture()
                        colorFilterState.showColorFilter = false
                        colorFilterState.currentColorIndex = 0
                    }
                    
                    is FaceDetectionEvent.OverallTimeout -> {
                        // An overall timeout closes the screen directly, with no notification.
                        pauseAnalyzer()
                        closeActivity(FaceVerificationStatus.OVERALL_TIMEOUT)
                    }
                    
                    // Each resume gives the overlay a new restart key value, for example 2 becomes
                    // 3, along with showing it again. The analyzer is not touched here.
                    FaceDetectionEvent.ResumeFlash -> {
                        viewModel.resumeColorFilterCapture()
                        colorFilterState.showColorFilter = true
                        colorFilterState.colorFilterRestartKey++
                    }
                    
                    // This does the same reset as an individual timeout but posts no notification
                    // and leaves the analyzer running.
                    FaceDetectionEvent.StopFlash -> {
                        viewModel.pauseColorFilterCapture()
                        colorFilterState.showColorFilter = false
                        colorFilterState.currentColorIndex = 0
                    }
                    
                    is FaceDetectionEvent.UpdateAnimationProgress,
                    is FaceDetectionEvent.ContinueBlinkAnimation -> { }
                }
            }
        }
    }

    /**
     * A null step clears the animation and tracks nothing. Both yaw directions share one tracking
     * page.
     */
    fun updateLottieAndTracking(step: AbstractFaceStep?) {
        // Update Lottie Resource
        uiState.currentLottieResId = step?.let { getLottieResourceForStep(it) }

        // Tracking analytics based on current step
        when (step) {
            is HeadYawLeftCapture, is HeadYawRightCapture -> TrackingHelper.turnFaceScan.trackPageExpose()
            is BlinkCapture -> TrackingHelper.blinkEyeScan.trackPageExpose()
            is CloseUpCapture -> TrackingHelper.closeUp.trackPageExpose()
            is FlashCapture -> TrackingHelper.trafficLightScan.trackPageExpose()
            else -> {}
        }
    }
}
