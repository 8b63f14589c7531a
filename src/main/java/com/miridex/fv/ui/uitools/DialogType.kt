package com.miridex.fv.ui.uitools

/**
 * The dialogs a UiInterface must be able to show.
 */
enum class DialogType {
    LEAVE_CONFIRMATION,
    CAMERA_PERMISSION_FAILED,
    HIT_INDIVIDUAL_SESSION_TIMEOUT,
    FACE_BLOCKING,
    FLASH_NOTIFICATION,
    CANCEL_FLASH_CAPTURE,
    BACKGROUND_RETURN,
    CONNECTION_WEAK,
    RATE_LIMIT_ERROR
}
