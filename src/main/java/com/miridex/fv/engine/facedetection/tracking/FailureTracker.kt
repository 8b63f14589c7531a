/*
 * Collects per-frame face-check failures and condenses them into one FrameFailure per check step,
 * with a count of frames for each failure reason. Each recordFrameFailure call maps the capture
 * step to a FailurePoint and the FaceStatus list to FailureReasons, then merges those reasons into
 * a two-level map keyed by point and reason id. getFailures turns that map back into FrameFailure
 * objects, optionally resetting it. The public methods are synchronized, so the shared map and the
 * frame counter are updated together.
 */
package com.miridex.fv.engine.facedetection.tracking

import com.miridex.fv.domain.model.FailurePoint
import com.miridex.fv.domain.model.FailureReason
import com.miridex.fv.domain.model.FrameFailure
import com.miridex.fv.engine.FvEngine
import com.miridex.fv.engine.facedetection.step.AbstractFaceStep
import com.miridex.fv.engine.facedetection.step.BlinkCapture
import com.miridex.fv.engine.facedetection.step.CloseUpCapture
import com.miridex.fv.engine.facedetection.step.FaceMatchCapture
import com.miridex.fv.engine.facedetection.step.FlashCapture
import com.miridex.fv.engine.facedetection.step.HeadYawLeftCapture
import com.miridex.fv.engine.facedetection.step.HeadYawRightCapture
import com.miridex.fv.engine.model.FaceStatus

import java.util.concurrent.ConcurrentHashMap

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A thread-safe utility class to track and aggregate frame-by-frame analysis failures.
 * It records detailed diagnostics for every failure reason found in a frame.
 * To prevent excessive memory usage, it has a safeguard to limit the number of tracked frames.
 */
class FailureTracker(
    private val maxFailureFrames: Int = 500
) {

    // Helper class to store failure details and a count of occurrences.
    private data class AggregatedFailure(
        var threshold: Float? = null,
        var score: Float? = null,
        var frameCount: Int = 0,
        val message: String // Store the message to build the final object
    )

    // Stores incremental diagnostic info for each failure type per analysis point.
    // Map<FailurePoint, Map<Reason ID, AggregatedFailure>>
    private val failuresByPoint =
        ConcurrentHashMap<FailurePoint, ConcurrentHashMap<String, AggregatedFailure>>()

    /**
     * Counts only frames that produced at least one mapped reason, not individual reasons; this is
     * the value checked against maxFailureFrames.
     */
    private var totalFrameCount = 0
    private val isTracking = AtomicBoolean(true)

    /**
     * Records a frame's analysis failure result, aggregating details for efficiency.
     */
    @Synchronized
    fun recordFrameFailure(
        step: AbstractFaceStep,
        faceStatus: List<FaceStatus>,
        detectorDetails: Map<String, DetectorDetails?> = emptyMap()
    ) {
        // Both switches must be on; while either is off, frames are dropped and not counted.
        if (!isTracking.get() || !FvEngine.sdkConfig.enableFailureTracking) return

        // The cap is checked before a frame is added, so with the default of 500 the 500th failing
        // frame is still stored and the 501st is ignored until clear resets the counter.
        if (totalFrameCount >= maxFailureFrames) return

        val failurePoint = mapStepToFailurePoint(step)
        // Statuses with no mapping are filtered out, so a frame whose statuses all lack a mapping
        // leaves the tracker unchanged.
        val failureReasons = mapFaceStatusToFailureReasons(faceStatus, detectorDetails)

        if (failureReasons.isNotEmpty()) {
            val pointFailures = failuresByPoint.getOrPut(failurePoint) { ConcurrentHashMap() }

            for (reason in failureReasons) {
                // Reason ids are FaceStatus names, so the same status seen in different frames
                // merges into one entry per point.
                val existing = pointFailures[reason.id]
                if (existing != null) {

                    // Threshold and score are overwritten, so the entry keeps the latest frame's
                    // values. Example: blur score 0.3 and then 0.4 ends with score 0.4 and
                    // frameCount 2. A missing detail sets the field back to null.
                    existing.threshold = reason.details["threshold"] as? Float
                    existing.score = reason.details["score"] as? Float
                    // If a status appears twice in one frame's list, this runs twice and the count
                    // rises by two for that frame.
                    existing.frameCount++
                } else {
                    pointFailures[reason.id] = AggregatedFailure(
                        threshold = reason.details["threshold"] as? Float,
                        score = reason.details["score"] as? Float,
                        frameCount = 1,
                        message = reason.message
                    )
                }
            }
            // Incremented once per frame, however many reasons it added.
            totalFrameCount++
        }
    }
    /**
     * Returns a snapshot rebuilt from the aggregates. Each reason's details always contain
     * frameCount, and contain threshold and score only when the latest value was non-null.
     */
    @Synchronized
    fun getFailures(clear: Boolean = false): List<FrameFailure> {
        // Build FrameFailure objects from the aggregated data.
        val failureList = failuresByPoint.map { (point, reasonsMap) ->
            FrameFailure(
                failurePoint = point,
                failureReasons = reasonsMap.map { (reasonId, aggregatedFailure) ->
                    // Reconstruct the details map for each reason.
                    val details = buildMap<String, Any> {
                        aggregatedFailure.threshold?.let { put("threshold", it) }
                        aggregatedFailure.score?.let { put("score", it) }
                        put("frameCount", aggregatedFailure.frameCount)
                    }
                    FailureReason(
                        id = reasonId,
                        message = aggregatedFailure.message,
                        details = details
                    )
                }
            )
        }

        // The list is built before the reset, so a clearing call still returns the data it
        // removes.
        if (clear) {
            failuresByPoint.clear()
            totalFrameCount = 0
        }
        return failureList
    }
    @Synchronized
    fun clear() {
        failuresByPoint.clear()
        totalFrameCount = 0
    }

    /**
     * Maps a specific step to a FailurePoint instance with optional details.
     */
    private fun mapStepToFailurePoint(step: AbstractFaceStep): FailurePoint {
        // Any step type not listed falls into UNKNOWN, so failures from all such steps share one
        // bucket.
        return when (step) {
            is BlinkCapture -> FailurePoint(checkItem = "BLINK")
            is HeadYawLeftCapture -> FailurePoint(checkItem = "HEAD_YAW_LEFT")
            is HeadYawRightCapture -> FailurePoint(checkItem = "HEAD_YAW_RIGHT")
            is CloseUpCapture -> FailurePoint(checkItem = "CLOSE_UP")
            is FlashCapture -> FailurePoint(checkItem = "FLASH")
            is FaceMatchCapture -> FailurePoint(checkItem = "FACE_MATCH")
            else -> FailurePoint(checkItem = "UNKNOWN")
        }
    }

    /**
     * Maps a list of FaceStatus enums to a list of FailureReason instances with details.
     */
    private fun mapFaceStatusToFailureReasons(
        results: List<FaceStatus>,
        details: Map<String, DetectorDetails?>
    ): List<FailureReason> {
        // Only the seven statuses below produce a reason. Any other status maps to null and is
        // dropped by mapNotNull.
        return results.mapNotNull { status ->
            when (status) {
                // Lighting, blur and eye reasons read their scores from the "environment", "blur"
                // and "eye" keys of the detector map. A missing key or a null value gives empty
                // details.
                FaceStatus.FACE_DARK_ENVIRONMENT -> FailureReason(
                    id = status.name,
                    message = "Environment is too dark.",
                    details = buildDetailsMap(details["environment"])
                )

                FaceStatus.FACE_BLUR -> FailureReason(
                    id = status.name,
                    message = "Image is blurry.",
                    details = buildDetailsMap(details["blur"])
                )
                FaceStatus.EYE_NOT_OPENED -> FailureReason(
                    id = status.name,
                    message = "Eyes are not open.",
                    details = buildDetailsMap(details["eye"])
                )
                // Position and presence failures carry no detector scores, so their details stay
                // empty.
                FaceStatus.FACE_OUTSIDE_FRAME -> FailureReason(
                    id = status.name,
                    message = "Face is outside the frame.",
                    details = emptyMap()
                )
                FaceStatus.FACE_FAR_FROM_FRAME -> FailureReason(
                    id = status.name,
                    message = "Face is too far from the frame.",
                    details = emptyMap()
                )
                FaceStatus.FACE_TOO_NEAR_FRAME -> FailureReason(
                    id = status.name,
                    message = "Face is too close to the frame.",
                    details = emptyMap()
                )
                FaceStatus.NO_FACE -> FailureReason(
                    id = status.name,
                    message = "No face detected in frame.",
                    details = emptyMap()
                )
                else -> null
            }
        }
    }

    /**
     * Returns an empty map for a null detail, which later leaves the stored threshold and score as
     * null.
     */
    private fun buildDetailsMap(detail: DetectorDetails?): Map<String, Any> {
        return buildMap {
            detail?.let {
                put("threshold", it.threshold)
                put("score", it.score)
            }
        }
    }
}
