package com.miridex.fv.manager

import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.utility.utils.InHouseLogUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Manages coroutine timers for face detection, including
 * individual step timers and the overall detection timeout.
 *
 * @param coroutineScope A CoroutineScope that defines the lifecycle of the timers.
 * @param onOverallTimeout Callback invoked when the entire detection timer expires.
 * @param onIndividualTimeout Callback invoked when an individual step timer expires.
 */
class TimerManager(
    private val coroutineScope: CoroutineScope,
    private val onOverallTimeout: () -> Unit,
    private val onIndividualTimeout: () -> Unit
) {
    /**
     * Keyed by capture type, so starting a timer for a type replaces the one already running for
     * it.
     */
    private val timers = ConcurrentHashMap<CaptureType, Job>()
    private var overallTimer: Job? = null

    /**
     * Starts the timer for the given capture type, cancelling any timer already running for it.
     *
     * @param currentStep The step for which the timer should be started.
     * @param captureType The capture type the timer belongs to.
     * @param durationSeconds The duration of the timer in seconds.
     */
    fun startIndividualTimer(currentStep: AbstractFaceStep, captureType: CaptureType, durationSeconds: Long) {
        InHouseLogUtil.i("Starting ${currentStep.javaClass.simpleName} timer: $durationSeconds seconds.")
        // Cancel before replacing, otherwise the old job would stay alive untracked and could
        // still fire onIndividualTimeout.
        timers[captureType]?.cancel()
        timers[captureType] = coroutineScope.launch {
            // Converts seconds to the milliseconds delay expects, for example 5 becomes 5000.
            // Cancelling the job during this delay stops the callback from running.
            delay(TimeUnit.SECONDS.toMillis(durationSeconds))
            onIndividualTimeout()
        }
    }

    /**
     * Cancels and removes the timer for the given capture type.
     *
     * @param currentStep The step whose timer is being stopped.
     * @param captureType The capture type the timer belongs to.
     */
    fun stopIndividualTimer(currentStep: AbstractFaceStep, captureType: CaptureType) {
        InHouseLogUtil.i("Stopping ${currentStep.javaClass.simpleName} timer.")
        // Cancel first so a pending timeout cannot fire. Removing the entry then leaves no
        // reference to a finished job.
        timers[captureType]?.cancel()
        timers.remove(captureType)
    }

    /**
     * Only one overall timer exists; a new start cancels the previous one, so the countdown
     * restarts from the full duration.
     */
    fun startOverallTimer(durationSeconds: Long) {
        InHouseLogUtil.i("Starting Overall timer: $durationSeconds seconds.")
        overallTimer?.cancel()
        overallTimer = coroutineScope.launch {
            delay(TimeUnit.SECONDS.toMillis(durationSeconds))
            onOverallTimeout()
        }
    }

    /**
     * Cancels all active timers (both individual and overall).
     */
    fun stopAllTimers() {
        InHouseLogUtil.i("Stopping all timers.")
        // Cancel every job before clearing the map so none is left running without a reference.
        timers.values.forEach { it.cancel() }
        timers.clear()
        overallTimer?.cancel()
        overallTimer = null
    }

}
