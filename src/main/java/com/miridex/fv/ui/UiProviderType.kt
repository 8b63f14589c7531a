package com.miridex.fv.ui

/**
 * The notification the face screen is showing; at most one at a time (see setNotification).
 */
enum class UiProviderType {
    LEAVE_CONFIRMATION,
    CANCEL_FLASH_NOTIFICATION,
    HIT_INDIVIDUAL_SESSION_TIMEOUT,
    FACE_BLOCKING,
    BACKGROUND_RETURN,
    CAMERA_PERMISSION_FAILED,
    CONNECTION_WEAK,
    RATE_LIMIT_ERROR
}
