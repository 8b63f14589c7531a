/*
 * Restarts a face capture sequence, picking the path from whether the current step is a face-match
 * step. A face-match restart replays a copy of the caller's initial queue, and any other restart
 * asks FaceStepManager for liveness steps only. Both paths clear the session's captured images and
 * reset every step. They then hand the first step and the remaining queue to the caller, prepare
 * that step, retune FaceDetectionManager for it and start its timer, in that order. A liveness
 * restart that yields no steps instead stops all timers and emits Completed.
 */
package com.miridex.fv.ui.viewmodel.manager

import android.content.Context

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.FaceDetectionManager
import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.fv.events.FaceDetectionEvent
import com.miridex.fv.manager.TimerManager

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class FaceRestartManager(
    private val coroutineScope: CoroutineScope,
    private val stepManager: FaceStepManager,
    private val timerManager: TimerManager,
    private val events: MutableSharedFlow<FaceDetectionEvent>
) {
    
    /**
     * The caller owns the step state and UI, reached only through these callbacks, so this class
     * keeps no queue of its own.
     */
    fun restartCaptureForFaceBlocking(
        context: Context,
        currentStep: AbstractFaceStep?,
        faceDetectionManager: FaceDetectionManager,
        initialStep: Queue<AbstractFaceStep>,
        onStepUpdate: (currentStep: AbstractFaceStep, stepQueue: Queue<AbstractFaceStep>) -> Unit,
        onUpdateCloseUpModeState: () -> Unit,
        onStartTimerForCurrentStep: () -> Unit,
        onSetEventListener: (AbstractFaceStep) -> Unit
    ) {
        val isFaceMatch = stepManager.isStepFaceMatch(currentStep)
        
        if (isFaceMatch) {
            restartFromFaceMatch(initialStep, faceDetectionManager, onStepUpdate, onUpdateCloseUpModeState, onStartTimerForCurrentStep, onSetEventListener)
        } else {
            restartFromLivenessSteps(context, faceDetectionManager, onStepUpdate, onUpdateCloseUpModeState, onStartTimerForCurrentStep, onSetEventListener)
        }
    }

    private fun restartFromFaceMatch(
        initialStep: Queue<AbstractFaceStep>,
        faceDetectionManager: FaceDetectionManager,
        onStepUpdate: (currentStep: AbstractFaceStep, stepQueue: Queue<AbstractFaceStep>) -> Unit,
        onUpdateCloseUpModeState: () -> Unit,
        onStartTimerForCurrentStep: () -> Unit,
        onSetEventListener: (AbstractFaceStep) -> Unit
    ) {
        FvEngine.fvSession?.capturedFaceImages?.clear()
        
        // Copied so that polling below does not drain the caller's initialStep, which stays usable
        // for later restarts; the step objects themselves are shared, hence the reset loop.
        val newSteps = LinkedList(initialStep)
        // initialStep must hold at least one step, or this throws.
        val firstStep = newSteps.poll()!!

        (listOf(firstStep) + newSteps.toList()).forEach { step ->
            onSetEventListener(step)
            step.resetApiRequestState()
        }

        onStepUpdate(firstStep, newSteps)
        onUpdateCloseUpModeState()

        // Clears the flag that FaceStepManager sets while building steps with face match included.
        stepManager.resetFaceMatchCaptureFlag()

        firstStep.prepareStep()
        // The step class's simple name, such as FaceMatchCapture, is the capture-type key.
        faceDetectionManager.updateProcessingIntervalForCaptureType(firstStep::class.java.simpleName)
        faceDetectionManager.updateThresholdsForStep(firstStep)
        onStartTimerForCurrentStep()
    }

    private fun restartFromLivenessSteps(
        context: Context,
        faceDetectionManager: FaceDetectionManager,
        onStepUpdate: (currentStep: AbstractFaceStep, stepQueue: Queue<AbstractFaceStep>) -> Unit,
        onUpdateCloseUpModeState: () -> Unit,
        onStartTimerForCurrentStep: () -> Unit,
        onSetEventListener: (AbstractFaceStep) -> Unit
    ) {
        FvEngine.fvSession?.capturedFaceImages?.clear()
        
        val newSteps = stepManager.createLivenessStepsOnly(context)
        
        // Empty only when the session or its stepConfig is null; otherwise the queue ends with at
        // least a CompleteCapture.
        if (newSteps.isNotEmpty()) {
            val firstStep = newSteps.poll()!!

            (listOf(firstStep) + newSteps.toList()).forEach { step ->
                onSetEventListener(step)
                step.resetApiRequestState()
            }

            onStepUpdate(firstStep, newSteps)
            onUpdateCloseUpModeState()

            firstStep.prepareStep()
            faceDetectionManager.updateProcessingIntervalForCaptureType(firstStep::class.java.simpleName)
            faceDetectionManager.updateThresholdsForStep(firstStep)
            onStartTimerForCurrentStep()
        } else {
            timerManager.stopAllTimers()
            // emit suspends, so it runs in a coroutine on the given scope instead of inside this
            // call.
            coroutineScope.launch {
                events.emit(FaceDetectionEvent.Completed)
            }
        }
    }
}
