package com.miridex.fv.domain.api

/**
 * Constants for API operations and verification checks.
 */
object ApiConstants {
    /**
     * These strings must match the check codes exactly, since they are compared as plain text.
     */
    const val VERIFY_CODE_REJECT_LIVENESS = "REJECT_LIVENESS"
    const val VERIFY_CODE_REJECT_FACE_MATCH = "REJECT_FACE_MATCH"
}
