/*
 * Shows the face verification camera screen and keeps it in step with a FaceDetectionViewModel.
 * The screen collects the model's events, current step and animation flows. It keeps three
 * remembered state holders, which FaceAuthEventHandler and the child callbacks change. The Surface
 * stacks layers in drawing order: the title, hint and camera preview column; the color filter
 * overlay; a second oval overlay column; a dimmed Lottie hint shown after inactivity; and the
 * dialogs. The camera views are inflated once and handed to onCameraViewCreated. AndroidView
 * update blocks then push animation type, progress, border color and close-up mode into the oval
 * views, and oval callbacks report sweep and transition completion back to the current step.
 */
package com.miridex.fv.ui

import android.view.View
import androidx.activity.compose.BackHandler
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.miridex.fv.R
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.step.CompleteCapture
import com.miridex.fv.engine.facedetection.step.FlashCapture
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.i18n.InHouseFaceTranslationManager
import com.miridex.fv.tracker.TrackingHelper
import com.miridex.fv.ui.component.ColorFilterOverlay
import com.miridex.fv.ui.component.DialogManager
import com.miridex.fv.ui.component.GraphicOverlay
import com.miridex.fv.ui.component.OvalOverlayView
import com.miridex.fv.ui.constants.UiConstants
import com.miridex.fv.ui.handler.FaceAuthEventHandler
import com.miridex.fv.ui.handler.NavigationHandler
import com.miridex.fv.ui.state.ColorFilterState
import com.miridex.fv.ui.state.DialogState
import com.miridex.fv.ui.state.FaceAuthUiState
import com.miridex.fv.ui.viewmodel.FaceDetectionViewModel
import com.miridex.fv.domain.status.FaceVerificationStatus
import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.utility.R as UtilityR
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds the whole verification screen. Notifications are shared with the caller through
 * notificationTypeFlow, which this screen and its dialogs both read and pass on. The analyzer and
 * close callbacks let the children pause or resume frame analysis and finish the activity with a
 * FaceVerificationStatus.
 */
@Composable
internal fun FaceAuthScreen(
    model: FaceDetectionViewModel,
    notificationTypeFlow: MutableStateFlow<UiProviderType?>,
    captureIndex: Int,
    externalAuthToken: String,
    verificationId: String,
    externalId: String,
    onCameraViewCreated: (PreviewView, GraphicOverlay, OvalOverlayView) -> Unit,
    pauseAnalyzer: () -> Unit,
    resumeAnalyzer: () -> Unit,
    closeActivity: (FaceVerificationStatus) -> Unit
) {
    // Collect states
    val event by model.events.collectAsStateWithLifecycle(initialValue = null)
    // The current step drives the Lottie and tracking effect and the inactivity timer below; the
    // AndroidView blocks instead call model.getCurrentStep() directly.
    val step by model.currentStepFlow.collectAsStateWithLifecycle()

    // UI states remembered across recompositions
    val uiState = remember { FaceAuthUiState() }
    // These holders survive recomposition, and every layer below reads them: the event handler,
    // the dialogs and the overlay callbacks all write into the same instances.
    val dialogState = remember { DialogState() }
    // colorFilterState.showColorFilter also hides the back button and turns off the inner oval
    // border while the filters run.
    val colorFilterState = remember { ColorFilterState() }

    // Handlers remembered across recompositions
    val eventHandler = remember {
        // Because remember has no keys, the handler is built once with the arguments from the
        // first composition. Later changes to the callbacks or ids passed to this screen do not
        // reach it.
        FaceAuthEventHandler(
            viewModel = model,
            uiState = uiState,
            dialogState = dialogState,
            colorFilterState = colorFilterState,
            notificationTypeFlow = notificationTypeFlow,
            pauseAnalyzer = pauseAnalyzer,
            resumeAnalyzer = resumeAnalyzer,
            closeActivity = closeActivity,
            externalAuthToken = externalAuthToken,
            verificationId = verificationId,
            externalId = externalId
        )
    }
    // The back action is passed the current step, whether the flash notification dialog is open,
    // pauseAnalyzer and the notification flow, all read at the moment of the click.
    val navigationHandler = remember { NavigationHandler() }
    // A non-null notification type clears the tip text and blocks the back-handler path until it
    // becomes null again.
    val notificationType by notificationTypeFlow.collectAsStateWithLifecycle()

    // Get status bar height
    val density = LocalDensity.current
    // getTop returns pixels, so the value is converted to dp with the same density before it is
    // added to the dp title height.
    val statusBarHeightPx = WindowInsets.statusBars.getTop(density)
    val statusBarHeightDp = with(density) { statusBarHeightPx.toDp() }
    val titleBarHeight = UiConstants.TITLE_BAR_HEIGHT
    // With a status bar of 96 px at density 3.0, statusBarHeightDp is 32 dp, and the header height
    // becomes 32 dp plus TITLE_BAR_HEIGHT. This matches the title bar, whose Row pads for the
    // status bar and then takes TITLE_BAR_HEIGHT.
    val totalHeaderHeight = statusBarHeightDp + titleBarHeight

    // This is recomputed only when the colorFilters reference changes. It keeps the event seen at
    // that moment if it was a StartColorFilterCapture and null otherwise, so later unrelated
    // events do not replace it.
    val pendingColorFilterCapture: FaceDetectionEvent.StartColorFilterCapture? = remember(colorFilterState.colorFilters) {
        event as? FaceDetectionEvent.StartColorFilterCapture
    }

    // Listen to color filter active state from ViewModel
    val isColorFilterActive by model.isColorFilterActive.collectAsStateWithLifecycle()

    // Track page expose on entry
    LaunchedEffect(Unit) {
        // Keyed on Unit, so tracking fires once each time this screen enters composition, not on
        // every recomposition.
        TrackingHelper.faceVerificationScan.trackPageExpose()
    }

    // Handle step changes to update Lottie and tracking
    LaunchedEffect(step) {
        // Runs again on every distinct step value, which lets the handler choose the Lottie
        // resource and tracking for that step.
        eventHandler.updateLottieAndTracking(step)
    }

    // Handle timeout logic
    LaunchedEffect(uiState.currentLottieResId, step) {
        // With no animation chosen, the overlay stays hidden and no timer starts.
        if (uiState.currentLottieResId == null) {
            uiState.showLottieAnimation = false
            return@LaunchedEffect
        }
        // Hiding first means any change of animation or step restarts the wait. The previous
        // effect coroutine is cancelled on a key change, so only the newest delay can show the
        // overlay.
        uiState.showLottieAnimation = false
        // The config value is multiplied by 1000 to get milliseconds; for example, 3 gives a 3000
        // ms wait. The Lottie hint only appears if the user stays on the same step and animation
        // that long.
        delay((FvEngine.config.livenessCheckInactiveTimeout * 1000).toLong())
        // Only reached if the effect was not cancelled by a new resource id or step during the
        // delay.
        uiState.showLottieAnimation = true
    }

    // Handle notificationType changes to clear tip text
    LaunchedEffect(notificationType) {
        // A notification replacing the view takes over the message, so the tip above the camera is
        // cleared; a change back to null leaves the tip as it is.
        if (notificationType != null) {
            model.clearTipText()
        }
    }

    // Handle events
    eventHandler.HandleEvents(event)

    // Handle back button
    BackHandler(enabled = false) {
        // Back navigation is skipped while the color filter overlay runs or a notification is
        // showing.
        if (!colorFilterState.showColorFilter && notificationType == null) {
            navigationHandler.handleBackNavigation(
                model.getCurrentStep(),
                dialogState.showFlashNotificationDialog,
                pauseAnalyzer,
                notificationTypeFlow
            )
        }
    }

    // Main Content
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.White
    ) {
        // Main content column
        Column(modifier = Modifier.fillMaxSize()) {
            // While the color filters show, the back button is invisible and not clickable, but it
            // keeps its space so the title does not shift.
            TitleBar(
                backEnabled = !colorFilterState.showColorFilter,
                onBack = {
                    navigationHandler.handleBackNavigation(
                        model.getCurrentStep(),
                        dialogState.showFlashNotificationDialog,
                        pauseAnalyzer,
                        notificationTypeFlow
                    )
                }
            )

            // One tip value drives both the hint text color here and the oval border color in the
            // camera update block, so the two always change together.
            val tipText = uiState.tipText

            FaceDetectionHint(
                hintText = tipText.text,
                hintColor = when (tipText.color) {
                    // ERROR and SUCCESS each get their own color, and DEFAULT and NORMAL share one
                    // text color. The border mapping below differs: there DEFAULT is white and
                    // NORMAL matches SUCCESS.
                    TipColor.ERROR -> colorResource(UtilityR.color.ihsdk_FF3B30)
                    TipColor.DEFAULT -> colorResource(UtilityR.color.ihsdk_282828)
                    TipColor.NORMAL -> colorResource(UtilityR.color.ihsdk_282828)
                    TipColor.SUCCESS -> colorResource(UtilityR.color.ihsdk_0064FF)
                }
            )

            // This holds the inflated camera preview, face graphic overlay and first oval. It sits
            // below the title and hint, so its top is at the header height plus the hint column's
            // height.
            FaceDetectionContent(
                model = model,
                tip = tipText,
                onCameraViewCreated = onCameraViewCreated
            )
        }

        // Color Filter Overlay (shown when color filters are being captured)
        ColorFilterOverlay(
            isOverlayVisible = colorFilterState.showColorFilter,
            colorFilters = colorFilterState.colorFilters,
            colorTransitionSpeed = captureIndex,
            flashEvent = pendingColorFilterCapture,
            currentColorIndex = colorFilterState.currentColorIndex,
            colorFilterRestartKey = colorFilterState.colorFilterRestartKey,
            isColorFilterRunning = isColorFilterActive,
            notificationType = notificationType,
            notificationTypeFlow = notificationTypeFlow,
            viewModel = model,
            onColorIndexChange = { index -> colorFilterState.currentColorIndex = index },
            onRestartKeyChange = { key -> colorFilterState.colorFilterRestartKey = key },
            onShowColorFilterChange = { show -> colorFilterState.showColorFilter = show }
        )

        // Camera View Container
        Column(modifier = Modifier.fillMaxSize()) {
            // This column is drawn above the color filter overlay. The spacers push its oval down
            // by the header height plus HINT_SECTION_HEIGHT, so it lines up with the camera box
            // only while that constant equals the hint column's total height.
            Spacer(
                modifier = Modifier.height(totalHeaderHeight)
            )

            Spacer(
                modifier = Modifier.height(UiConstants.HINT_SECTION_HEIGHT)
            )

            // Camera container with dynamic height based on close-up mode
            val shouldUseCloseUpFrame by model.shouldUseCloseUpFlow.collectAsStateWithLifecycle()
            // The same raw progress is smoothed here with a 200 ms ease-out tween, without the
            // restart snap that FaceDetectionContent applies.
            val animationProgress by model.animationProgress.collectAsStateWithLifecycle()

            // Smooth animation progress for nicer visual transitions
            val smoothAnimationProgress by animateFloatAsState(
                targetValue = animationProgress,
                animationSpec = tween(200, easing = EaseOutCubic),
                label = "smoothAnimationProgress"
            )

            // Handle continue blink animation requests
            val continueBlinkAnimation by model.continueBlinkAnimation.collectAsStateWithLifecycle()

            // Holds the overlay view for direct access from the blink effect
            val ovalOverlayViewState = remember { mutableStateOf<OvalOverlayView?>(null) }

            // Keyed on the requested duration. When handleContinueBlinkEffect resets the trigger
            // to null, the effect runs again and returns at once, and the next non-null request
            // starts a new run.
            LaunchedEffect(continueBlinkAnimation) {
                handleContinueBlinkEffect(
                    continueBlinkAnimation = continueBlinkAnimation,
                    ovalOverlayViewState = ovalOverlayViewState,
                    model = model
                )
            }

            // Animate height change dynamically based on close-up mode
            val animatedCameraHeight by animateDpAsState(
                targetValue = if (shouldUseCloseUpFrame) {
                    // The box height tweens over 300 ms between the two sizes whenever
                    // shouldUseCloseUpFlow flips, and the oval view inside fills the animated box.
                    OvalOverlayView.closeUpCameraHeight.dp
                } else {
                    OvalOverlayView.normalCameraHeight.dp
                },
                animationSpec = tween(300, easing = EaseOutCubic),
                label = "cameraBoxHeight"
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(animatedCameraHeight)
            ) {
                // AndroidView for OvalOverlayView with animation
                AndroidView(
                    factory = { ctx ->
                        OvalOverlayView(ctx).apply {
                            // setAnimationType will be called in AndroidView update
                            isBackgroundEnabled = false
                            // The view is stored in state from the factory, so the blink effect
                            // can reach this second oval instance, not the one inflated in
                            // FaceDetectionContent.
                            ovalOverlayViewState.value = this
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { view ->
                        view.isInnerBorderEnabled = !colorFilterState.showColorFilter
                        // Update animation progress with smooth transition
                        view.setAnimationProgress(smoothAnimationProgress)

                        // Set animation type and flash color count from model.currentStep if available
                        model.getCurrentStep()?.let { step ->
                            view.setAnimationType(step.animationType)
                            // Only flash steps pass a color count, so other steps leave the view's
                            // last count in place.
                            if (step is FlashCapture) {
                                view.setTotalFlashColors(step.getColorCount())
                            }
                        }

                        // Set border color based on tip text color
                        val outerBorderColor = when (uiState.tipText.color) {
                            // The color is resolved each update from the view's own context, so it
                            // follows the tip color on every pass of this block.
                            TipColor.ERROR -> {
                                // Red border for error
                                ContextCompat.getColor(view.context, UtilityR.color.ihsdk_FF3B30)
                            }
                            TipColor.DEFAULT -> {
                                ContextCompat.getColor(view.context, UtilityR.color.ihsdk_white)
                            }
                            // NORMAL and SUCCESS share the blue border, so detection in progress
                            // and success look the same on the oval.
                            TipColor.NORMAL, TipColor.SUCCESS -> {
                                // Blue border for active detection or success
                                ContextCompat.getColor(view.context, UtilityR.color.ihsdk_0064FF)
                            }
                        }
                        view.setOuterBorderColor(outerBorderColor)

                        // Enable close-up mode based on animation type
                        val useCloseUp = model.shouldUseCloseUpMode()

                        view.setCloseUpMode(useCloseUp, animate = false)
                    }
                )
            }
        }

        // Lottie Animation - overlay on entire screen
        uiState.currentLottieResId?.let { lottieRes ->
            if (uiState.showLottieAnimation) {
                // The half-transparent black box covers the whole Surface above the camera layers,
                // and centers the looping animation over it.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The composition loads asynchronously from the raw resource and is null until
                    // ready, so nothing is drawn during the first frames.
                    val composition by rememberLottieComposition(
                        spec = LottieCompositionSpec.RawRes(lottieRes)
                    )
                    // IterateForever keeps the hint looping until the timer effect or a new
                    // resource hides the box.
                    val progress by animateLottieCompositionAsState(
                        composition = composition,
                        iterations = LottieConstants.IterateForever
                    )

                    // Progress is passed as a lambda, so each frame reads the latest animated
                    // value.
                    LottieAnimation(
                        composition = composition,
                        progress = { progress }
                    )
                }
            }
        }

        // Dialogs
        DialogManager(
            showFlashNotificationDialog = dialogState.showFlashNotificationDialog,
            showCancelFlashDialog = dialogState.showCancelFlashDialog,
            showSuccessDialog = uiState.showSuccessDialog,
            notificationType = notificationType,
            notificationTypeFlow = notificationTypeFlow,
            flashNotificationCallback = dialogState.flashNotificationCallback,
            topPadding = totalHeaderHeight,
            viewModel = model,
            resumeAnalyzer = resumeAnalyzer,
            closeActivity = closeActivity,
            onShowCancelFlashDialogChange = { show -> dialogState.showCancelFlashDialog = show },
            onShowFlashNotificationDialogChange = { show -> dialogState.showFlashNotificationDialog = show },
            onShowSuccessDialogChange = { show -> uiState.showSuccessDialog = show },
            onShowColorFilterChange = { show -> colorFilterState.showColorFilter = show }
        )
    }
}

/**
 * Plays the rest of the blink sweep on the oval for the duration the blink step asked for, then
 * clears the request so the same value does not replay.
 */
private fun handleContinueBlinkEffect(
    continueBlinkAnimation: Long?,
    ovalOverlayViewState: MutableState<OvalOverlayView?>,
    model: FaceDetectionViewModel
) {
    // A null trigger means nothing was requested, so the view is not touched and the trigger is
    // not reset again.
    val durationMs = continueBlinkAnimation ?: return
    // If the oval view has not been created yet, the animation is skipped. The trigger is still
    // reset below, so the request is dropped rather than replayed.
    ovalOverlayViewState.value?.continueBlinkAnimationToCompletion(durationMs)
    // Resetting changes the LaunchedEffect key back to null, so a later request with the same
    // duration is seen as a new value.
    model.resetBlinkAnimationTrigger()
}

/**
 * Hosts the inflated camera layout and keeps its oval in sync with the current step. It detects
 * step changes, restarts the sweep, snaps progress on a reset and sends oval completion events
 * back to the step.
 */
@Composable
private fun FaceDetectionContent(
    model: FaceDetectionViewModel,
    tip: FaceDetectionTip,
    onCameraViewCreated: (PreviewView, GraphicOverlay, OvalOverlayView) -> Unit
) {
    // Camera container with dynamic height based on close-up mode
    val context = LocalContext.current
    // This is the step last seen by the update block. Comparing against it tells a new step apart
    // from another update of the same step.
    val currentStepState = remember { mutableStateOf<AbstractFaceStep?>(null) }
    val shouldUseCloseUpFrame by model.shouldUseCloseUpFlow.collectAsStateWithLifecycle()
    // Raw progress from the model; previousProgress below holds the value from the last settled
    // composition.
    val animationProgress by model.animationProgress.collectAsStateWithLifecycle()
    // Track previous progress to detect a reset (progress dropping near 0)
    val previousProgress = remember { mutableFloatStateOf(0f) }

    // Determine which animation spec to use and progress target
    val isFirstRestart = animationProgress < previousProgress.floatValue && animationProgress < 0.1f
    
    // A drop below the previous value to under 0.1 snaps instantly; anything else tweens over 200
    // ms. For example, 0.8 to 0.0 snaps, 0.8 to 0.2 tweens because 0.2 is not under 0.1, and 0.3
    // to 0.35 tweens.
    val smoothAnimationProgress by animateFloatAsState(
        targetValue = animationProgress,
        animationSpec = if (isFirstRestart) {
            snap() // Instant snap on restart
        } else {
            tween(200, easing = EaseOutCubic) // Normal smooth for other updates
        },
        label = "smoothAnimationProgress"
    )

    // Update previousProgress AFTER the animation decision is made
    LaunchedEffect(animationProgress) {
        // The effect runs after composition, so in the composition where progress drops,
        // previousProgress still holds the old value and the snap check sees the drop.
        previousProgress.floatValue = animationProgress
    }

    // Animate height change dynamically based on close-up mode
    val animatedCameraHeight by animateDpAsState(
        targetValue = if (shouldUseCloseUpFrame) OvalOverlayView.closeUpCameraHeight.dp else OvalOverlayView.normalCameraHeight.dp,
        animationSpec = tween(300, easing = EaseOutCubic),
        label = "cameraBoxHeight"
    )

    // A single camera box whose height tweens between the close-up and normal sizes like the
    // overlay column in FaceAuthScreen.
    Column {
        // The inflated views fill this box, so the preview resizes with the animated height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(animatedCameraHeight)
        ) {
            // AndroidView for camera_preview_container
            AndroidView(
                factory = { ctx ->
                    val containerView = View.inflate(ctx, R.layout.camera_preview_container, null)
                    val pvCamera = containerView.findViewById<PreviewView>(R.id.pvCamera)
                    val goFaceGraphic = containerView.findViewById<GraphicOverlay>(R.id.goFaceGraphic)
                    val ovalOverlayView = containerView.findViewById<OvalOverlayView>(R.id.ovalOverlayView)

                    ovalOverlayView.setCaptureReadyListener {
                        // When the oval reports capture-ready, the step current at that moment,
                        // not at inflation, is told its sweep is complete; with no step nothing
                        // happens.
                        model.getCurrentStep()?.setSweepAnimationComplete()
                    }
                    onCameraViewCreated(pvCamera, goFaceGraphic, ovalOverlayView)

                    containerView
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    val ovalOverlayView = view.findViewById<OvalOverlayView>(R.id.ovalOverlayView)
                    ovalOverlayView?.let { overlayView ->
                        overlayView.isBorderEnabled = false

                        // The step comes from a plain model call, so a step change is noticed the
                        // next time this block runs for another reason, such as new progress or a
                        // tip change.
                        val currentStep = model.getCurrentStep()
                        // Animation type and flash color count are set before the change check, so
                        // the view has them before any sweep reset.
                        currentStep?.let { step ->
                            overlayView.setAnimationType(step.animationType)
                            if (step is FlashCapture) {
                                overlayView.setTotalFlashColors(step.getColorCount())
                            }
                        }

                        // A null step never counts as a change and leaves the recorded step in
                        // place, so a step that follows a null is compared with the last non-null
                        // one.
                        val stepChanged = currentStepState.value != currentStep && currentStep != null

                        if (stepChanged) {
                            currentStepState.value = currentStep
                            // The sweep restarts for every new step except CompleteCapture, whose
                            // finished sweep stays as it is.
                            if (currentStep !is CompleteCapture) {
                                overlayView.resetSweepAnimation()
                            }
                        }

                        // Ensure animation type is always set (even for same step after restart)
                        if (currentStep != null) {
                            overlayView.setAnimationType(currentStep.animationType)
                            if (currentStep is FlashCapture) {
                                overlayView.setTotalFlashColors(currentStep.getColorCount())
                            }
                        }

                        // On the pass that detects a new step, progress is forwarded only at 0.5
                        // or below. If the smoothed value is still 0.9 from the old step, the
                        // reset sweep is left empty; at 0.3 it is set. On later passes progress is
                        // always forwarded.
                        if (!stepChanged || smoothAnimationProgress <= 0.5f) {
                            overlayView.setAnimationProgress(smoothAnimationProgress)
                        }

                        // Set border color based on tip text color
                        val outerBorderColor = when (tip.color) {
                            // Same mapping as the second oval: red for errors.
                            TipColor.ERROR -> {
                                // Red border for error
                                ContextCompat.getColor(context, UtilityR.color.ihsdk_FF3B30)
                            }
                            // A white border in the default state means no active detection color.
                            TipColor.DEFAULT -> {
                                // White border for default state
                                ContextCompat.getColor(context, UtilityR.color.ihsdk_white)
                            }
                            // NORMAL and SUCCESS share blue, so success does not change the border
                            // color.
                            TipColor.NORMAL, TipColor.SUCCESS -> {
                                // Blue border for active detection or success
                                ContextCompat.getColor(context, UtilityR.color.ihsdk_0064FF)
                            }
                        }

                        // Reset the step's sweep animation while the tip shows an error or default state
                        val isResetPhase = tip.color == TipColor.ERROR || tip.color == TipColor.DEFAULT
                        // This resets the step's own sweep state, not the view's. It runs on every
                        // update while the tip is ERROR or DEFAULT, so the step cannot count a
                        // sweep as complete during those phases.
                        if (isResetPhase && currentStep != null) {
                            currentStep.resetSweepAnimation()
                        }

                        // The border is set after the step reset, so the color and the reset
                        // follow from the same tip value.
                        overlayView.setOuterBorderColor(outerBorderColor)

                        // Enable close-up mode based on animation type
                        val useCloseUp = model.shouldUseCloseUpMode()
                        // This call animates the transition, unlike the overlay column's
                        // non-animated call. When it ends, it signals the step captured in this
                        // update pass, which may already differ from the model's current step.
                        overlayView.setCloseUpMode(useCloseUp) {
                            // Callback when transition animation completes - signal to step
                            currentStep?.setOvalAnimationComplete()
                        }
                    }
                }
            )
        }
    }
}
    
/**
 * Shows the tip in bold, centered text of at most two lines.
 */
@Composable
private fun FaceDetectionHint(
    hintText: String,
    hintColor: Color
) {
    // The text has a fixed height, so the column's total height does not change as tips change
    // length, and the camera box below stays put.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(UiConstants.HINT_VERTICAL_PADDING),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top spacer
        Spacer(
            modifier = Modifier.height(UiConstants.HINT_TOP_SPACER)
        )

        // Hint text
        Text(
            text = hintText,
            modifier = Modifier
                .fillMaxWidth()
                .height(UiConstants.HINT_TEXT_HEIGHT),
            color = hintColor,
            fontSize = UiConstants.HINT_TEXT_FONT_SIZE,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

/**
 * Draws the white header row with a back control and the translated activity title.
 */
@Composable
private fun TitleBar(
    backEnabled: Boolean = true,
    onBack: () -> Unit
) {
    // The white background also covers the status bar area, because the inner Row pads for the
    // status bar.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White)
    ) {
        // statusBarsPadding comes before height, so TITLE_BAR_HEIGHT applies inside the padding.
        // The row's total height is status bar plus title bar, matching totalHeaderHeight in
        // FaceAuthScreen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(UiConstants.TITLE_BAR_HEIGHT),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back icon button
            val backInteractionSource = remember { MutableInteractionSource() }
            // Alpha 0 hides the button while it keeps its layout space. enabled=false stops
            // clicks, and indication=null removes the press ripple.
            Box(
                modifier = Modifier
                    .padding(UiConstants.BACK_BUTTON_PADDING)
                    .alpha(if (backEnabled) 1f else 0f)
                    .clickable(
                        interactionSource = backInteractionSource,
                        indication = null,
                        enabled = backEnabled,
                        onClick = onBack
                    ),
                contentAlignment = androidx.compose.ui.Alignment.Center
            ) {
                // The icon's inner padding shrinks the drawn image inside BACK_ICON_SIZE while the
                // touch area stays at the outer box.
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(UiConstants.BACK_ICON_SIZE)
                        .padding(UiConstants.BACK_ICON_INNER_PADDING)
                )
            }
            
            // Title text
            val title = InHouseFaceTranslationManager.activity.title
            // weight(1f) gives the title all the width left after the back button, and long titles
            // are cut with an ellipsis on one line.
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = UiConstants.TITLE_HORIZONTAL_PADDING)
                    .weight(1f),
                color = colorResource(UtilityR.color.ihsdk_282828),
                fontSize = UiConstants.TITLE_FONT_SIZE,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
