/*
 * Runs a flash capture step as a three-state machine. The first frame that meets the face
 * conditions shows a notification. After the user confirms, a later frame that still meets them
 * starts a color sweep over the filters built from verifySpec.requiredImages. At each color
 * interval a capture runs in the background from the newest detection result, and when the sweep
 * finishes the listener is told to proceed to the next step. The detection callback, the
 * notification confirmation and the sweep callbacks all share latestDetectedFaceInfo and the
 * atomic state and flag.
 */
package com.miridex.fv.engine.facedetection.step

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.miridex.fv.data.ColorFilter
import com.miridex.fv.domain.model.DetectedFaceInfo
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.tracking.DetectorDetails
import com.miridex.fv.engine.model.FaceStatus
import com.miridex.fv.engine.model.VerifySpec
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.ui.AnimationType
import com.miridex.utility.R
import com.miridex.utility.utils.InHouseLogUtil

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class FlashCapture(
    context: Context,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val verifySpec: VerifySpec
) : AbstractFaceStep(context, coroutineScope) {

    /**
     * Stays null until the flash starts; after that it is read at every color interval.
     */
    private var latestDetectedFaceInfo: DetectedFaceInfo? = null

    override val requireSweepAnimation: Boolean = false

    // State tracking to prevent multiple notification calls
    enum class FlashState {
        INITIAL,           // Just started, no notification shown yet
        NOTIFICATION_SHOWN, // Notification has been shown, waiting for face conditions
        CAPTURING          // Actually performing color capture
    }

    /**
     * compareAndSet makes each transition happen once, so when ready frames race only one shows
     * the notification or starts the flash.
     */
    private val currentState = AtomicReference(FlashState.INITIAL)
    /**
     * Set by the notification's onConfirm or by setNotificationShown; it gates the move from
     * NOTIFICATION_SHOWN to CAPTURING.
     */
    private val hasShownNotification = AtomicBoolean(false)

    // Build color filters from requiredImages using res colors
    private val colorFilters: List<ColorFilter> = buildColorFilters()

    override val animationType: AnimationType = AnimationType.FLASH

    private fun buildColorFilters(): List<ColorFilter> {
        val colorMapping = mapOf(
            "RED" to ContextCompat.getColor(context, R.color.ihsdk_flash_red),
            "GREEN" to ContextCompat.getColor(context, R.color.ihsdk_flash_green),
            "BLUE" to ContextCompat.getColor(context, R.color.ihsdk_flash_blue),
            "CYAN" to ContextCompat.getColor(context, R.color.ihsdk_flash_cyan),
            "MAGENTA" to ContextCompat.getColor(context, R.color.ihsdk_flash_magenta),
            "YELLOW" to ContextCompat.getColor(context, R.color.ihsdk_flash_yellow),
        )

        // Names with no mapping are dropped and order is kept, so ["RED", "WHITE", "BLUE"] yields
        // two filters, RED then BLUE.
        return verifySpec.requiredImages.mapNotNull { requiredImage ->
            colorMapping[requiredImage]?.let { colorValue ->
                ColorFilter(requiredImage, colorValue)
            }
        }
    }

    private fun performCapture(
        detectedFaceInfo: DetectedFaceInfo,
        colorFilter: ColorFilter
    ) {
        // The capture is launched rather than awaited, so the interval callback returns at once
        // and the captures can overlap.
        coroutineScope.launch {
            performStandardCapture(
                detectedFaceInfo,
                listOf(verifySpec.checkItem),
                verifySpec.checkItem,
                mapOf("color" to colorFilter.colorLabel),
                false
            )
        }
    }

    override fun isStepConditionFulfilled(
        faceStatus: List<FaceStatus>,
        additionalInfo: Map<String, Any?>?
    ): Boolean {        
        // Unlike the match step, open eyes are not required here.
        return faceStatus.containsAllRequired(
            setOf(
                FaceStatus.FACE_NORMAL_ENVIRONMENT, FaceStatus.FACE_CLEAR,
                FaceStatus.FACE_FACING_FRONT, FaceStatus.FACE_COVERAGE_FULFILLED
            )
        )
    }

    override suspend fun onReadyToCapture(
        detectedFaceInfo: DetectedFaceInfo,
        faceStatus: List<FaceStatus>
    ) {
        // INITIAL only shows the notification. NOTIFICATION_SHOWN waits for confirmation and for a
        // later ready frame before the flash starts. CAPTURING ignores ready frames, so the sweep
        // starts only once.
        when (currentState.get()) {
            FlashState.INITIAL -> {
                // First time we see ready conditions - show notification but don't start flashing yet
                if (currentState.compareAndSet(FlashState.INITIAL, FlashState.NOTIFICATION_SHOWN)) {
                    showFlashNotification()
                }
            }

            FlashState.NOTIFICATION_SHOWN -> {
                if (hasShownNotification.get() && currentState.compareAndSet(
                        FlashState.NOTIFICATION_SHOWN,
                        FlashState.CAPTURING
                    )
                ) {
                    performFlash(detectedFaceInfo)
                }
            }

            FlashState.CAPTURING -> {}
            null -> {
                InHouseLogUtil.e("FlashCapture state was unexpectedly null, resetting to INITIAL")
                // The notification flag is not reset, so after this reset the next ready frame
                // shows the notification and the frame after that can start the flash.
                currentState.set(FlashState.INITIAL)
            }
        }
    }

    private suspend fun showFlashNotification() {
        stepEventListener?.onFaceStepEvent(
            FaceDetectionEvent.StartFlashNotification(
                onConfirm = {
                    hasShownNotification.set(true)
                }
            )
        )
    }

    override fun processFaceDetectionResult(
        faceStatus: List<FaceStatus>,
        detectedFaceInfo: DetectedFaceInfo?,
        detectorDetails: Map<String, DetectorDetails>
    ) {
        // Keep the latest detected face info during flash capture
        if (currentState.get() == FlashState.CAPTURING) {
            // The newest frame replaces the one that started the flash. If the latest result has
            // no face, the interval callback skips that color's capture until a face is seen
            // again.
            latestDetectedFaceInfo = detectedFaceInfo
        }

        super.processFaceDetectionResult(faceStatus, detectedFaceInfo, detectorDetails)
    }

    private suspend fun performFlash(detectedFaceInfo: DetectedFaceInfo) {
        // Seeds the value from the triggering frame so the first interval has data before any new
        // detection result arrives.
        latestDetectedFaceInfo = detectedFaceInfo
        // Holding the listener here means onFinish reports to the listener that started the sweep,
        // even if stepEventListener changes later.
        val eventListener = stepEventListener

        this.stepEventListener?.onFaceStepEvent(
            FaceDetectionEvent.StartColorFilterCapture(
                colors = colorFilters,
                onColorFilterInterval = { colorFilter ->
                    latestDetectedFaceInfo?.let { info ->
                        performCapture(info, colorFilter)
                    }
                },
                onFinish = {
                    coroutineScope.launch {
                        eventListener?.onFaceStepEvent(FaceDetectionEvent.ProceedNextStep)
                    }
                },
                colorFilterIntervalDuration = 900L * FvEngine.config.flashIntervalSec
            )
        )
    }

    // Exposes the number of colors to flash
    fun getColorCount(): Int {
        // Counts only the mapped filters, which can be fewer than requiredImages.
        return colorFilters.size
    }

    // Marks the flash notification as shown
    fun setNotificationShown() {
        hasShownNotification.set(true)
    }

    fun setCurrentState(state: FlashState) {
        // Bypasses the compareAndSet guards. Setting CAPTURING blocks onReadyToCapture from
        // starting a sweep, and setting INITIAL restarts the flow.
        currentState.set(state)
    }
}
