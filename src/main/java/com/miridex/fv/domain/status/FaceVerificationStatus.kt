package com.miridex.fv.domain.status

/**
 * Enum class to represent all possible error codes for face verification process.
 */
enum class FaceVerificationStatus(val code: Int) : java.io.Serializable {

    /**
     * Verification completed successfully
     */
    COMPLETED(1000),

    /**
     * Session is expired, Overall timeout
     */
    OVERALL_TIMEOUT(9001),

    /**
     * Something went wrong (Generic error), e.g. API error
     */
    API_ERROR    (9002),

    /**
     * You're almost there, exit Face Verification
     */
    CANCEL_LEAVE_CONFIRMATION(9003),

    /**
     * Face verification unsuccessful, Face match issue
     */
    REJECT_FACE_MATCH(9004),

    /**
     * Camera access needed, Camera permission is not allowed
     */
    CANCEL_NO_CAMERA_PERMISSION(9005),

    /**
     * Session is expired, Individual timeout
     */
    CANCEL_INDIVIDUAL_TIMEOUT(9006),

    /**
     * No internet connection
     */
    CONNECTION_WEAK(9007),

    /**
     * Face verification unsuccessful - Liveness rejected
     */
    REJECT_LIVENESS(9008),

    /**
     * We're experiencing unusually heavy traffic
     */
    RATE_LIMIT_ERROR(9009),

    /**
     * You're almost there, Traffic light cancel
     */
    CANCEL_FLASH_CAPTURE(9010),
    
    /**
     * Face not fully detected
     */
    CANCEL_FLASH_BLOCK(9011),

    /**
     * Close button tapped on exit app (Face verification not completed page)
     */
    CANCEL_BACKGROUND_RETURN(9012),

    /**
     * Invalid context
     */
    INVALID_CONTEXT(2001);

    /**
     * Get a human-readable error message for each error code
     */
    val errorMessage: String
        get() = when (this) {
            // The when has no else branch, so adding a new entry without a message here fails to
            // compile.
            COMPLETED -> "Verification completed successfully"
            // Overall and individual timeouts share the "Session expired" wording; the bracketed
            // part is the only way to tell them apart in logs.
            OVERALL_TIMEOUT -> "Session expired (Overall timeout)"
            API_ERROR -> "Something went wrong (Generic error)"
            // Cancellation entries (9003, 9010) share "You're almost there", matching their KDoc
            // titles.
            CANCEL_LEAVE_CONFIRMATION -> "You're almost there (Exit Face Verification)"
            REJECT_FACE_MATCH -> "Face verification unsuccessful (Face not match)"
            CANCEL_NO_CAMERA_PERMISSION -> "Camera access needed (No camera permission)"
            CANCEL_INDIVIDUAL_TIMEOUT -> "Session expired (Individual timeout)"
            CONNECTION_WEAK -> "No internet connection (Connection weak)"
            REJECT_LIVENESS -> "Face verification unsuccessful (Liveness rejected)"
            RATE_LIMIT_ERROR -> "We're experiencing unusually heavy traffic"
            CANCEL_FLASH_CAPTURE -> "You're almost there (Cancel traffic light)"
            CANCEL_FLASH_BLOCK -> "Face not fully detected"
            CANCEL_BACKGROUND_RETURN -> "Close button tapped on exit app (Face verification not completed page)"
            // INVALID_CONTEXT is the only code outside the 9xxx range (2001), so range checks on
            // code treat it apart from the 9xxx codes.
            INVALID_CONTEXT -> "Invalid context"
        }
}
