/*
 * Holds the copy keys for the face verification screens as compile-time constants. One group
 * serves the failed-detection screen, read by FaceVerificationFailMultiLangProvider. The other
 * groups serve the enrollment guide, its confirmation dialog and the activated dialog, read by
 * FaceVerificationMultiLangProvider. Each value is the key text used for lookup, so editing one
 * changes which copy every caller asks for. Because const val values are inlined, callers see the
 * change only after they are recompiled.
 */
package my.com.dorrevia.user.multilang

object FaceVerificationLanguageKey {

    const val DRABELIO_FACEDETECTEDUNSUCCESSFUL_TITLE =
        "drabelio.face_detected_unsuccessful.title"
    const val DRABELIO_FACEDETECTEDUNSUCCESSFUL_SUBTITLE =
        "drabelio.face_detected_unsuccessful.subtitle"
    const val DRABELIO_FACEDETECTEDUNSUCCESSFUL_HEADER =
        "drabelio.face_detected_unsuccessful.header"
    const val DRABELIO_FACEDETECTEDUNSUCCESSFUL_SUBHEADER =
        "drabelio.face_detected_unsuccessful.subheader"
    const val DRABELIO_FACEDETECTEDUNSUCCESSFUL_BUTTON_RETRY =
        "drabelio.face_detected_unsuccessful.button.retry"

    const val FACEENROLLMENT_GUIDE_TITLE = "face_enrollment.guide.title"
    const val FACEENROLLMENT_GUIDE_SUBTITLE =
        "face_enrollment.guide.subtitle"
    const val FACEENROLLMENT_GUIDE_DETAIL_WORKMASKON =
        "face_enrollment.guide.detail.work_mask_on"
    /**
     * The constant name and the key text differ here: the key ends in able_turn_off, and lookups
     * use that text, not the constant's name.
     */
    const val FACEENROLLMENT_GUIDE_DETAIL_ON_OFF_ANYTIME =
        "face_enrollment.guide.detail.able_turn_off"
    const val FACEENROLLMENT_GUIDE_DETAIL_NOTENTERPIN =
        "face_enrollment.guide.detail.not_enter_pin"
    const val FACEENROLLMENT_GUIDE_BUTTON_FACEVERIFICATION =
        "face_enrollment.guide.button.face_verification"
    const val FACEENROLLMENT_GUIDE_BUTTON_LATER =
        "face_enrollment.guide.button.later"
    /**
     * Unlike the other guide keys, this one is read by setTnc through TNGLanguageStoreManager, not
     * through setStrInMultilingual.
     */
    const val FACEENROLLMENT_GUIDE_TNC = "face_enrollment.guide.tnc"

    const val FACEENROLLMENT_DIALOG_TITLE = "face_enrollment.dialog.title"
    const val FACEENROLLMENT_DIALOG_SUBTITLE =
        "face_enrollment.dialog.subtitle"
    const val FACEENROLLMENT_DIALOG_BUTTON_CANCEL =
        "face_enrollment.dialog.button.cancel"
    const val FACEENROLLMENT_DIALOG_BUTTON_ISMYACCOUNT =
        "face_enrollment.dialog.button.is_my_account"

    const val FACEENROLLMENT_ACTIVATED_DIALOG_TITLE =
        "face_enrollment.activated.dialog.title"
    const val FACEENROLLMENT_ACTIVATED_DIALOG_SUBTITLE =
        "face_enrollment.activated.dialog.subtitle"
}
