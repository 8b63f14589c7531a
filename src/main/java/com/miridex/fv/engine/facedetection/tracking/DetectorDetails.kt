package com.miridex.fv.engine.facedetection.tracking

/**
 * A helper class to pass structured detail data back from the detectors.
 */
data class DetectorDetails(
    val threshold: Float,
    val score: Float
)
