package com.miridex.fv.ui.viewmodel

import android.content.Context
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.miridex.fv.api.FaceLivelinessRepository
import com.miridex.fv.domain.model.CapturedFaceWrapper
import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.FaceDetectionManager
import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.fv.engine.facedetection.step.CloseUpCapture
import com.miridex.fv.engine.facedetection.step.CompleteCapture
import com.miridex.fv.engine.facedetection.step.FaceMatchCapture
import com.miridex.fv.engine.facedetection.step.FlashCapture
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.listener.IFvDetectionResultListener
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.manager.CaptureType
import com.miridex.fv.manager.TimerManager
import com.miridex.fv.ui.FaceDetectionTip
import com.miridex.fv.ui.component.GraphicOverlay
import com.miridex.fv.ui.component.OvalOverlayView
import com.miridex.fv.ui.state.FaceAuthUiState
import com.miridex.fv.ui.viewmodel.manager.FaceApiHandler
import com.miridex.fv.ui.viewmodel.manager.FaceRestartManager
import com.miridex.fv.ui.viewmodel.manager.FaceStepManager
import com.miridex.utility.utils.InHouseLogUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.opencv.android.OpenCVLoader
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

@HiltViewModel
class FaceDetectionViewModel @Inject constructor(
    repository: FaceLivelinessRepository
) : ViewModel(), IFvDetectionResultListener, AbstractFaceStep.StepCallback, FaceStepEventListener {

    private lateinit var cameraManager: com.miridex.utility.manager.camerax.CameraManager
    private lateinit var currentStep: AbstractFaceStep
    private lateinit var faceDetectionManager: FaceDetectionManager
    private var isAnalyzerPaused = false
    private lateinit var restartManager: FaceRestartManager

    private lateinit var faceVerificationSteps: Queue<AbstractFaceStep>

    // Copy of the initial step queue, used when restarting capture
    private lateinit var initialStep: Queue<AbstractFaceStep>

    private var previousStep: AbstractFaceStep? = null

    private val _events = MutableSharedFlow<FaceDetectionEvent>(extraBufferCapacity = 64)
    val events = _events.asSharedFlow()

    /**
     * Background events that persist regardless of current step
     */
    private val _backgroundEvents = MutableStateFlow<FaceDetectionEvent?>(null)
    val backgroundEvents: StateFlow<FaceDetectionEvent?> = _backgroundEvents

    // Current step flow for observers that need step changes
    private val _currentStepFlow = MutableStateFlow<AbstractFaceStep?>(null)
    val currentStepFlow: StateFlow<AbstractFaceStep?> = _currentStepFlow

    // Color filter state
    private val _isColorFilterActive = MutableStateFlow(false)
    val isColorFilterActive: StateFlow<Boolean> = _isColorFilterActive

    // Close-up mode state
    private val _shouldUseCloseUpFlow = MutableStateFlow(false)
    val shouldUseCloseUpFlow: StateFlow<Boolean> = _shouldUseCloseUpFlow

    // State for animation progress - shared state for animation lifecycle
    private val _animationProgress = MutableStateFlow(0f)
    val animationProgress: StateFlow<Float> = _animationProgress

    // Focused StateFlow for continue blink animation trigger
    private val _continueBlinkAnimation = MutableStateFlow<Long?>(null)
    val continueBlinkAnimation: StateFlow<Long?> = _continueBlinkAnimation

    // Manager instances for separated concerns
    private val stepManager = FaceStepManager(viewModelScope)
    private val apiHandler = FaceApiHandler(repository, viewModelScope, _events)
    private val timerManager = TimerManager(
        viewModelScope,
        onOverallTimeout = { emitEvent(FaceDetectionEvent.OverallTimeout) },
        onIndividualTimeout = { emitEvent(FaceDetectionEvent.IndividualTimeout) }
    )

    @Synchronized
    override fun onFaceDetectionResult(
        detectedFaceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails>
    ) {
        viewModelScope.launch {
            updateTipsText(detectedFaceStatus)
            currentStep.processFaceDetectionResult(detectedFaceStatus, detectedFaceInfo, detectorDetails)
        }
    }

    override fun onStepEvent(event: FaceDetectionEvent) {
        emitEvent(event)
    }

    override suspend fun onFaceStepEvent(event: FaceDetectionEvent) {
        emitEvent(event)
    }


    fun startCameraPreviewAndAnalyzer() {
        isAnalyzerPaused = false
        cameraManager.startCameraPreviewAndAnalyzer()
        startTimerForCurrentStep()
        // Restore initial tip text when capture resumes
        restoreInitialTipText()
    }

    fun pauseAnalyzer() {
        // Stop individual timer when pausing analyzer
        val captureType = getCaptureTypeForCurrentStep()
        timerManager.stopIndividualTimer(currentStep, captureType)

        // Pause the camera completely instead of just the analyzer
        cameraManager.pauseCamera()
        isAnalyzerPaused = true
    }

    fun pauseColorFilterCapture() {
        // Back to default state - no color filters
        restoreInitialTipText()

        // Always set to false and clean up color filter captures
        _isColorFilterActive.value = false
        cleanupColorFilterCaptures()
    }

    fun resumeColorFilterCapture() {
        _isColorFilterActive.value = true
    }

    /**
     * Remove color-filtered captured face images from FvSession
     * Called when color filter capture is paused
     */
    private fun cleanupColorFilterCaptures() {
        val fvSession = FvEngine.fvSession ?: return
        fvSession.capturedFaceImages?.let { capturedImages ->
            val filteredImages = capturedImages.filter { wrapper ->
                // Keep only default (non-color-filtered) images
                val faceData = wrapper.face
                val extendInfo = faceData.extendInfo
                extendInfo == null || !extendInfo.containsKey("color")
            }

            // Clear and re-add filtered images
            capturedImages.clear()
            capturedImages.addAll(filteredImages)
        }
    }

    /**
     * Emit event to appropriate flow(s)
     */
    private fun emitEvent(event: FaceDetectionEvent) {
        viewModelScope.launch {
            when (event) {
                // Special handling for StateFlow updates
                is FaceDetectionEvent.UpdateAnimationProgress -> {
                    _animationProgress.value = event.progress
                    return@launch
                }

                is FaceDetectionEvent.ContinueBlinkAnimation -> {
                    _continueBlinkAnimation.value = event.durationMs
                    return@launch
                }

                // Background events that need to persist across steps
                is FaceDetectionEvent.OverallTimeout -> {
                    _backgroundEvents.value = event
                }

                else -> {
                    // No special handling needed for other events
                }
            }

            // Handle color filter state changes
            updateColorFilterState(event)

            // Emit to main events flow
            _events.emit(event)
        }
    }


    /**
     * Get current displayed step, or null before the first step is set
     */
    fun getCurrentStep(): AbstractFaceStep? {
        return if (::currentStep.isInitialized) currentStep else null
    }

    private fun getCaptureTypeForCurrentStep(): CaptureType {
        return when (currentStep) {
            is FaceMatchCapture -> CaptureType.FACE_MATCH
            else -> CaptureType.LIVENESS
        }
    }

    private fun getDynamicDurationForCaptureType(captureType: CaptureType): Long {
        return when (captureType) {
            CaptureType.FACE_MATCH -> FvEngine.config.faceMatchTimeoutSec.toLong()
            else -> FvEngine.config.livenessTimeoutSec.toLong()
        }
    }

    private fun restoreInitialTipText() {
        val initialFaceTip = FaceAuthUiState.getInitialTipText()
        emitEvent(FaceDetectionEvent.UpdateTipsText(initialFaceTip))
    }

    private fun setEventListenerForSteps(steps: Queue<AbstractFaceStep>) {
        steps.forEach { step -> step.setEventListener(this) }
    }

    private fun startTimerForCurrentStep() {
        val captureType = getCaptureTypeForCurrentStep()
        val dynamicDuration = getDynamicDurationForCaptureType(captureType)
        timerManager.startIndividualTimer(currentStep, captureType, dynamicDuration)
    }

    private fun updateCloseUpModeState() {
        _shouldUseCloseUpFlow.value = shouldUseCloseUpMode()
    }

    /**
     * Update color filter state based on events
     * Color filter is active when:
     * - FlashCapture step emits StartColorFilterCapture event
     */
    private fun updateColorFilterState(event: FaceDetectionEvent) {
        when (event) {
            is FaceDetectionEvent.StartColorFilterCapture -> {
                _isColorFilterActive.value = true
            }
            is FaceDetectionEvent.ProceedNextStep -> {
                // If we're moving from FlashCapture, deactivate color filter
                val currentStep = getCurrentStep()
                if (currentStep is FlashCapture) {
                    _isColorFilterActive.value = false
                }
            }
            else -> {
                // Color filter state is managed by specific events only
            }
        }
    }


    private fun updateTipsText(detectedFaceStatus: List<FaceStatus>) {
        if (isAnalyzerPaused) {
            return
        }

        val tipText = currentStep.getTipText(detectedFaceStatus)
        emitEvent(FaceDetectionEvent.UpdateTipsText(tipText))
    }

    fun initFaceVerification(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        previewView: PreviewView,
        graphicOverlay: GraphicOverlay,
        ovalOverlayView: OvalOverlayView,
    ) {
        // Initialize restart manager
        restartManager = FaceRestartManager(viewModelScope, stepManager, timerManager, _events)


        // Create steps
        faceVerificationSteps = stepManager.createSteps(context)

        // Set event listener for all steps
        setEventListenerForSteps(faceVerificationSteps)

        // Keep a copy of the initial steps for restarts
        initialStep = LinkedList(faceVerificationSteps)

        // Start with first step
        currentStep = faceVerificationSteps.poll()!!

        // Update StateFlow
        _currentStepFlow.value = currentStep

        // Update close-up mode state
        updateCloseUpModeState()

        // Prepare first step
        currentStep.prepareStep()

        // Create face detection manager
        faceDetectionManager = FaceDetectionManager(
            context, ovalOverlayView, graphicOverlay, this
        )

        // Set timing interval for initial step
        val initialCaptureTypeFromStep = currentStep::class.java.simpleName ?: ""
        faceDetectionManager.updateProcessingIntervalForCaptureType(initialCaptureTypeFromStep)

        // Set detection thresholds for initial step
        faceDetectionManager.updateThresholdsForStep(currentStep)

        // Create CameraManager from utility foundation
        cameraManager = com.miridex.utility.manager.camerax.CameraManager(context, previewView, lifecycleOwner)

        // Bind the FaceDetectionAnalyzer directly through CameraManager
        cameraManager.bindImageAnalyzer(faceDetectionManager.getFaceDetectionImageAnalyzer())

        // Start overall workflow timer
        timerManager.startOverallTimer(FvEngine.config.workflowTimeoutSec.toLong())

        InHouseLogUtil.i("CurrentStep: ${currentStep::class.java.simpleName}")

    }


    @Synchronized
    fun nextStep() {

        // Reset for next step
        _animationProgress.value = 0f

        // Cancel individual timer for completed step
        val captureType = getCaptureTypeForCurrentStep()
        timerManager.stopIndividualTimer(currentStep, captureType)

        if (!faceVerificationSteps.isEmpty()) {

            // Store current step as previous before switching
            previousStep = currentStep

            // Detach the listener from the step being left
            currentStep.removeEventListener()

            // Move to next step
            currentStep = faceVerificationSteps.poll()!!

            // Update StateFlow
            _currentStepFlow.value = currentStep

            // Update close-up mode state
            updateCloseUpModeState()

            // Set event listener for new step
            currentStep.setEventListener(this)

            // Prepare new step
            currentStep.prepareStep()

            // Update timing interval for new step
            val newCaptureType = currentStep::class.java.simpleName ?: ""
            faceDetectionManager.updateProcessingIntervalForCaptureType(newCaptureType)

            // Set new detection thresholds for new step
            faceDetectionManager.updateThresholdsForStep(currentStep)

            // Start timer for new step
            startTimerForCurrentStep()

            InHouseLogUtil.i("CurrentStep: ${currentStep::class.java.simpleName}")
        } else {
            timerManager.stopAllTimers()

            viewModelScope.launch {
                _events.emit(FaceDetectionEvent.Completed)
            }
        }
    }

    /**
     * Check if current step should use close-up mode.
     * Close-up mode is used when capturing close-up images.
     */
    fun shouldUseCloseUpMode(): Boolean {
        val step = getCurrentStep()
        val prevStep = previousStep

        return step is CloseUpCapture || step is FlashCapture ||
               (step is CompleteCapture && (prevStep is CloseUpCapture || prevStep is FlashCapture))
    }

    fun callVerifyApi(
        externalAuthToken: String,
        verificationId: String,
        externalId: String,
        capturedFaceWrapper: List<CapturedFaceWrapper>
    ) {
        apiHandler.callVerifyApi(
            externalAuthToken,
            verificationId,
            externalId,
            capturedFaceWrapper
        ) { nextStep() }
    }

    override fun onCleared() {
        timerManager.stopAllTimers()

        if (::faceDetectionManager.isInitialized) {
            faceDetectionManager.cleanup()
        }
        super.onCleared()
    }

    /**
     * Clear the background event
     */
    fun clearBackgroundEvent() {
        _backgroundEvents.value = null
    }

    /**
     * Clear tip text from UI state
     */
    fun clearTipText() {
        emitEvent(FaceDetectionEvent.UpdateTipsText(FaceDetectionTip.empty()))
    }

    /**
     * Set flash state to indicate notification has been shown.
     */
    fun setFlashStateToNotificationShown() {
        val currentFlashCapture = getCurrentStep() as? FlashCapture
        currentFlashCapture?.let {
            it.setCurrentState(FlashCapture.FlashState.NOTIFICATION_SHOWN)
            it.setNotificationShown()
        }
    }

    fun recallVerifyApi() {
        val fvSession = FvEngine.fvSession
        fvSession?.capturedFaceImages?.forEach { wrapper ->
            wrapper.isSending = false
        }
        emitEvent(FaceDetectionEvent.StartVerifyData)
    }

    fun restartCaptureForFaceBlocking(context: Context) {
        restartManager.restartCaptureForFaceBlocking(
            context = context,
            currentStep = getCurrentStep(),
            faceDetectionManager = faceDetectionManager,
            initialStep = initialStep,
            onStepUpdate = { newStep, newFaceVerificationSteps ->
                currentStep = newStep
                _currentStepFlow.value = newStep
                faceVerificationSteps = newFaceVerificationSteps
                previousStep = null
            },
            onUpdateCloseUpModeState = { updateCloseUpModeState() },
            onStartTimerForCurrentStep = { startTimerForCurrentStep() },
            onSetEventListener = { step -> step.setEventListener(this) }
        )
    }

    // Public method to check if color filter is currently active
    fun isColorFilterActiveNow(): Boolean {
        return _isColorFilterActive.value
    }

    /**
     * Reset the blink animation trigger after it has been consumed.
     */
    fun resetBlinkAnimationTrigger() {
        _continueBlinkAnimation.value = null
    }

    fun startCamera() {

        OpenCVLoader.initDebug()

        cameraManager.startCamera()
        startTimerForCurrentStep()
    }
}
