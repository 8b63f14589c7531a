/*
 * Builds the ordered queue of face capture steps from the session's verifySpecs. When included,
 * face-match items collapse into one FaceMatchCapture at the head of the queue. Liveness steps
 * follow in spec order, with all close-up items merged into one CloseUpCapture placed where the
 * first of them appeared. A CompleteCapture closes the queue whenever a stepConfig exists. The
 * faceMatchCaptureAdded flag is cleared by createSteps and resetFaceMatchCaptureFlag and set
 * during builds that include face match.
 */
package com.miridex.fv.ui.viewmodel.manager

import android.content.Context

import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.fv.engine.facedetection.step.BlinkCapture
import com.miridex.fv.engine.facedetection.step.CloseUpCapture
import com.miridex.fv.engine.facedetection.step.CompleteCapture
import com.miridex.fv.engine.facedetection.step.FaceMatchCapture
import com.miridex.fv.engine.facedetection.step.FlashCapture
import com.miridex.fv.engine.facedetection.step.HeadYawLeftCapture
import com.miridex.fv.engine.facedetection.step.HeadYawRightCapture

import java.util.LinkedList
import java.util.Queue

import kotlinx.coroutines.CoroutineScope

internal class FaceStepManager(private val coroutineScope: CoroutineScope) {
    
    private var faceMatchCaptureAdded = false

    private fun createStepsInternal(context: Context, includeFaceMatch: Boolean): Queue<AbstractFaceStep> {
        val stepQueue = LinkedList<AbstractFaceStep>()
        // With no session or stepConfig the queue comes back empty, without even a
        // CompleteCapture.
        val stepConfig = FvEngine.fvSession?.stepConfig ?: return stepQueue
        
        val faceMatchCheckItems = mutableListOf<String>()
        val closeUpCheckItems = mutableListOf<String>()
        val closeUpRequiredImages = mutableListOf<String>()
        val temporaryOrderedSteps = mutableListOf<AbstractFaceStep>()
        // Records the size of temporaryOrderedSteps when the first close-up spec is seen: for
        // specs BLINK, CUTOUT_CLOSE_UP, FLASH it is 1, so the close-up step later lands between
        // Blink and Flash.
        var firstCloseUpIndex = -1
        var hasCloseUpSteps = false

        // Check items not matched below add nothing.
        stepConfig.verifySpecs.forEach { spec ->
            when (spec.checkItem) {
                "FACE_MATCH",
                "CUTOUT_DEFAULT",
                "ENSEMBLE_DEFAULT" -> {
                    // Liveness-only builds drop face-match items entirely.
                    if (includeFaceMatch) {
                        faceMatchCheckItems.add(spec.checkItem)
                        if (!faceMatchCaptureAdded) {
                            faceMatchCaptureAdded = true
                        }
                    }
                }                
                "ENSEMBLE_CLOSE_UP", "CUTOUT_CLOSE_UP" -> {
                    closeUpCheckItems.add(spec.checkItem)
                    // Images from every close-up spec are pooled, and duplicates are removed with
                    // distinct() when the step is built.
                    closeUpRequiredImages.addAll(spec.requiredImages)
                    if (!hasCloseUpSteps) {
                        firstCloseUpIndex = temporaryOrderedSteps.size
                        hasCloseUpSteps = true
                    }
                }
                "HEAD_YAW" -> {
                    // Only LEFT and RIGHT add a step, one each, in listed order.
                    spec.requiredImages.forEach { direction ->
                        when (direction) {
                            "LEFT" -> temporaryOrderedSteps.add(HeadYawLeftCapture(context, coroutineScope, spec.checkItem, "LEFT"))
                            "RIGHT" -> temporaryOrderedSteps.add(HeadYawRightCapture(context, coroutineScope, spec.checkItem, "RIGHT"))
                        }
                    }
                }
                "BLINK" -> {
                    temporaryOrderedSteps.add(BlinkCapture(context, coroutineScope, spec))
                }
                "FLASH" -> {
                    // A FLASH spec without required images yields no step.
                    if (spec.requiredImages.isNotEmpty()) {
                        temporaryOrderedSteps.add(FlashCapture(context, coroutineScope, spec))
                    }
                }
            }
        }

        if (includeFaceMatch && faceMatchCheckItems.isNotEmpty() && faceMatchCaptureAdded) {
            stepQueue.offer(FaceMatchCapture(context, coroutineScope, faceMatchCheckItems))
        }

        // A single close-up step goes where the first close-up item appeared
        if (closeUpCheckItems.isNotEmpty() && hasCloseUpSteps && firstCloseUpIndex >= 0) {
            // Inserting shifts later steps right by one, so the merged step keeps its place among
            // the specs around it.
            temporaryOrderedSteps.add(
                firstCloseUpIndex,
                CloseUpCapture(context, coroutineScope, closeUpCheckItems, closeUpRequiredImages.distinct())
            )
        }
        
        temporaryOrderedSteps.forEach { step ->
            stepQueue.offer(step)
        }

        // Appended last, even when no other step was built.
        stepQueue.offer(CompleteCapture(context, coroutineScope))
        return stepQueue
    }

    fun createLivenessStepsOnly(context: Context): Queue<AbstractFaceStep> {
        return createStepsInternal(context, includeFaceMatch = false)
    }

    fun createSteps(context: Context): Queue<AbstractFaceStep> {
        // Cleared first, so a full build does not inherit the flag from an earlier build.
        faceMatchCaptureAdded = false
        return createStepsInternal(context, includeFaceMatch = true)
    }

    /**
     * FaceRestartManager uses this to choose its restart path.
     */
    fun isStepFaceMatch(step: AbstractFaceStep?): Boolean {
        return step is FaceMatchCapture
    }

    fun resetFaceMatchCaptureFlag() {
        faceMatchCaptureAdded = false
    }
}
