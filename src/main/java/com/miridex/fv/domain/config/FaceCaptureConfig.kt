/*
 * Holds tunable settings for a face capture workflow: timeouts in seconds, face quality and
 * coverage thresholds, API endpoint and version, and model names. No logic runs here; other code
 * reads the fields.
 */
package com.miridex.fv.domain.config

/**
 * Every field has a default, so callers can build it with no arguments and override single values
 * by name or through copy().
 */
data class FaceCaptureConfig(
    val workflowTimeoutSec: Int = 120,
    val faceMatchTimeoutSec: Int = 20,
    val livenessTimeoutSec: Int = 20,

    val flashIntervalSec: Int = 1,

    // Quality thresholds
    val yawAngle: Float = 12.0f,
    val frontAngle: Float = 7.0f,
    val higherBlurThreshold: Float = 800.0f,
    val defaultBlurThreshold: Float = 800.0f,
    val minBrightness: Float = 30.0f,
    val blinkThreshold: Float = 0.8f,

    val faceConfidenceThreshold: Float = 0.95f,

    val defaultCoverageThreshold: Float = 0.5f,
    val flashCoverageThreshold: Float = 0.45f,
    val closeUpCoverageThreshold: Float = 0.6f,
    val headYawCoverageThreshold: Float = 0.4f,

    val maxFaceCoverageThreshold: Float = 1.2f,

    // Centering threshold
    val centeringThreshold: Float = 0.3f,

    val apiBaseUrl: String = "https://dev.example",
    val apiVersionMap: String = "2.0",

    val customEyeBlinkModel: String = "eyeblink_v2",
    val customFaceDetectionModel: String = "faceDetection_v1",

    //Miscellaneous
    val requiresDelayedCapture: Float = 1.5f,
    val livenessCheckInactiveTimeout: Float = 3.0f,
)
