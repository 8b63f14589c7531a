/*
 * Face condition values grouped by aspect: presence, blur, lighting, eyes, distance and framing,
 * and head direction.
 */
package com.miridex.fv.engine.model

enum class FaceStatus {
    NO_FACE,
    FACE_BLUR,
    FACE_CLEAR,
    FACE_DARK_ENVIRONMENT,
    FACE_NORMAL_ENVIRONMENT,
    EYE_NOT_OPENED,
    EYE_OPENED,
    FACE_COVERAGE_FULFILLED,
    FACE_FAR_FROM_FRAME,
    FACE_TOO_NEAR_FRAME,
    FACE_OUTSIDE_FRAME,
    FACE_TURNED_LEFT,
    FACE_TURNED_RIGHT,
    FACE_FACING_FRONT,
}
