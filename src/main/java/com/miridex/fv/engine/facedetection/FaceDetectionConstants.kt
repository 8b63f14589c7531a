/*
 * Holds the fixed string keys for detection items and required image items in one object, so
 * callers compare against shared constants instead of repeating literals.
 */
package com.miridex.fv.engine.facedetection

/**
 * Face Detection Constants - Centralized constants for face detection
 */
object FaceDetectionConstants {
    
    // Detection items
    const val DETECTION_ITEM_FACE_MATCH = "FACE_MATCH"
    const val DETECTION_ITEM_BLINK = "BLINK"
    const val DETECTION_ITEM_ENSEMBLE_DEFAULT = "ENSEMBLE_DEFAULT"
    const val DETECTION_ITEM_ENSEMBLE_CLOSE_UP = "ENSEMBLE_CLOSE_UP"
    const val DETECTION_ITEM_CUTOUT_DEFAULT = "CUTOUT_DEFAULT"
    const val DETECTION_ITEM_CUTOUT_CLOSE_UP = "CUTOUT_CLOSE_UP"
    /**
     * The left and right yaw keys are the bare values "LEFT" and "RIGHT", while the combined key
     * is "HEAD_YAW".
     */
    const val DETECTION_ITEM_HEAD_YAW_LEFT = "LEFT"
    const val DETECTION_ITEM_HEAD_YAW_RIGHT = "RIGHT"
    const val DETECTION_ITEM_HEAD_YAW = "HEAD_YAW"
    const val DETECTION_ITEM_FLASH = "FLASH"

    // Required image items
    const val REQUIRED_IMAGE_ITEM_DEFAULT = "DEFAULT"
    /**
     * These image-item keys share text with the ENSEMBLE and CUTOUT detection items, which add the
     * DEFAULT and CLOSE_UP suffixes.
     */
    const val REQUIRED_IMAGE_ITEM_CLOSE_UP = "CLOSE_UP"
}
