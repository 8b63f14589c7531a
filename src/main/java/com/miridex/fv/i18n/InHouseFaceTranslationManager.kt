/*
 * Groups the face-detection UI strings into three nested holders, reached through the activity,
 * detection and dialog properties. Each string is a getter that calls translate on a dotted lookup
 * key and passes a bundled Android string resource id as the second argument. Getters have no
 * backing field, so every read calls translate again and returns its current result; nothing is
 * cached.
 */
package com.miridex.fv.i18n

import com.miridex.fv.R
import com.miridex.utility.extension.translate

/**
 * Translation manager for In-House Face Detection
 * Provides localized strings for all face detection UI elements
 */
object InHouseFaceTranslationManager {

    /**
     * Each holder is created once with the singleton; the holders carry no state of their own,
     * only getters.
     */
    val activity = ActivityTranslations()

    val detection = DetectionTranslations()

    val dialog = DialogTranslations()

    /**
     * Detection messages translations
     */
    class DetectionTranslations {
        // Keys follow the pattern in_house_face.detection.<name>; a new message needs both a key
        // and a matching R.string entry.
        val blur: String
            get() = "in_house_face.detection.blur".translate(R.string.in_house_face_detection_blur)

        val lowLight: String
            get() = "in_house_face.detection.low_light".translate(R.string.in_house_face_detection_low_light)

        val faceLeft: String
            get() = "in_house_face.detection.face_left".translate(R.string.in_house_face_detection_face_left)

        val faceRight: String
            get() = "in_house_face.detection.face_right".translate(R.string.in_house_face_detection_face_right)

        val eyesClosed: String
            get() = "in_house_face.detection.eyes_closed".translate(R.string.in_house_face_detection_eyes_closed)

        val noFace: String
            get() = "in_house_face.detection.no_face".translate(R.string.in_house_face_detection_no_face)

        val default: String
            get() = "in_house_face.detection.default".translate(R.string.in_house_face_detection_default)

        // The key is named for the advice (move closer) while the resource is named for the cause
        // (too far); both describe the same case.
        val moveCloser: String
            get() = "in_house_face.detection.move_closer".translate(R.string.in_house_face_detection_too_far)

        // Mirror of moveCloser: the move_further key pairs with the too_near resource.
        val moveFurther: String
            get() = "in_house_face.detection.move_further".translate(R.string.in_house_face_detection_too_near)

        val notCentered: String
            get() = "in_house_face.detection.not_centered".translate(R.string.in_house_face_detection_not_centered)

        val blink: String
            get() = "in_house_face.detection.blink".translate(R.string.in_house_face_detection_blink)

        val faceNotStraight: String
            get() = "in_house_face.detection.face_not_straight".translate(R.string.in_house_face_detection_face_not_straight)

        val closeUp: String
            get() = "in_house_face.detection.close_up".translate(R.string.in_house_face_detection_close_up)
    }

    /**
     * Activity translations
     */
    class ActivityTranslations {
        val title: String
            get() = "in_house_face.activity.title".translate(R.string.in_house_face_activity_title)
    }

    /**
     * Dialog translations
     */
    class DialogTranslations {
        /**
         * The property is named loading, but its key and resource are both named authenticating.
         */
        val loading: String
            get() = "in_house_face.dialog.authenticating".translate(R.string.in_house_face_dialog_authenticating)

        val success: String
            get() = "in_house_face.dialog.success".translate(R.string.in_house_face_dialog_success)

    }

}
