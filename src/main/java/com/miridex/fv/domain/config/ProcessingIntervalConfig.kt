/*
 * Maps a capture step's simple class name to the number of milliseconds between processed frames,
 * with a default of 300; BlinkCapture gets half that, 150.
 */
package com.miridex.fv.domain.config

import com.miridex.fv.engine.facedetection.step.BlinkCapture

object ProcessingIntervalConfig {
    const val DEFAULT_PROCESSING_INTERVAL_MILLIS = 300L

    private val processingIntervals = mapOf(
        BlinkCapture::class.java.simpleName to DEFAULT_PROCESSING_INTERVAL_MILLIS / 2,
    )

    /**
     * A name not in the map, including a misspelled one, gets the default instead of failing.
     */
    fun getProcessingIntervalForCaptureType(captureType: String): Long {
        return processingIntervals[captureType] ?: DEFAULT_PROCESSING_INTERVAL_MILLIS
    }
}
