package my.com.dorrevia.member

/**
 * Derives face-auth checks from a single nullable status string.
 */
interface FaceCheckAble {

    companion object {
        /**
         * Product name for 2D face biometric authentication.
         */
        const val BIO_AUTH_PRODUCTS_FACE2D: String = "FACE_ID_2D"

        /**
         * Option bit for face authentication.
         */
        const val OPTIONS_FACE = 0x04

        //Work on enabled feature
        const val FACE2D_STATUS_ENABLED: String = "ENABLED"

        //The function is not enabled and can be enabled again. Before, you need to log in and use it first.
        const val FACE2D_STATUS_DISABLED: String = "DISABLED"

        //When fail to login, the authentication will be failed and the card grab requires re-authentication.
        const val FACE2D_STATUS_REJECTED: String = "REJECTED"

        //If there is a login failure, it will be logged in by default and used according to the activation procedure.
        const val FACE2D_STATUS_RESET: String = "RESET"
    }

    /**
     * face auth status
     */
    val faceStatus: String?

    fun isFaceEnable() = isFaceEnabledState(faceStatus)

    fun isFaceReset() = isFaceResetState(faceStatus)

    fun isFaceDisable() = isFaceDisabledState(faceStatus)

    /**
     * Enrolled means a face status value is present, as decided by hasFaceStatusState.
     */
    fun isFaceEnrolled() = hasFaceStatusState(faceStatus)

    fun isFaceRejected() = isFaceRejectedState(faceStatus)
}

fun isFaceEnabledState(faceStatus: String?): Boolean = faceStatus == FaceCheckAble.FACE2D_STATUS_ENABLED

fun isFaceResetState(faceStatus: String?): Boolean = faceStatus == FaceCheckAble.FACE2D_STATUS_RESET

fun isFaceDisabledState(faceStatus: String?): Boolean = faceStatus == FaceCheckAble.FACE2D_STATUS_DISABLED

fun hasFaceStatusState(faceStatus: String?): Boolean = !faceStatus.isNullOrEmpty()

fun isFaceRejectedState(faceStatus: String?): Boolean = faceStatus == FaceCheckAble.FACE2D_STATUS_REJECTED
