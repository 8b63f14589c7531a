/*
 * Supplies the texts for face-verification enrollment: the guide screen's title, description, two
 * bullet points, register and close buttons and terms; the toasts shown after a face is registered
 * or enabled; and a confirmation dialog. Every method is a one-line call to translate with a copy
 * key and a string resource. The class holds no state and has a no-argument constructor, so it can
 * be created wherever the texts are needed.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class UserEnableRemoteFaceActivityI18n {

    fun getTitle() = translate("sec_auth.drabelio.enrollment.guide.title", R.string.user_secauth_face_enable_title)

    fun getDesc() = translate("sec_auth.drabelio.enrollment.guide.desc", R.string.user_secauth_face_enable_desc)

    fun getBullet1Desc() = translate("sec_auth.drabelio.enrollment.guide.point1", R.string.user_secauth_face_bullet1)

    fun getBullet2Desc() = translate("sec_auth.drabelio.enrollment.guide.point2", R.string.user_secauth_face_bullet2)

    fun getRegisterBtn() = translate("sec_auth.button.register_face_verification", R.string.user_secauth_face_btn_register)

    /**
     * The close label comes from the common module's resources rather than the user module's.
     */
    fun getCloseBtn() = translate("sec_auth.button.close", my.com.dorrevia.common.R.string.common_btn_close)

    fun getTnc() = translate("sec_auth.drabelio.enrollment.guide.tnc", R.string.user_secauth_face_tnc)

    /**
     * There are two toast titles, one for registering and one for enabling, and three descriptions
     * split by what the face check was for: payment, login or other. The caller picks the
     * description that matches its flow.
     */
    fun getFaceRegisteredToastTitle() = translate("sec_auth.drabelio.toast.face_verification_registered.title", R.string.user_face_registered_toast_title)
    fun getFaceSuccessToastDescForPayment() = translate("sec_auth.drabelio.toast.face_verification.desc.payment", R.string.user_secauth_face_toast_desc_for_payment)
    fun getFaceSuccessToastDescForLogin() = translate("sec_auth.drabelio.toast.face_verification.desc.login", R.string.user_secauth_face_toast_desc_for_payment)
    fun getFaceSuccessToastDescForOther() = translate("sec_auth.drabelio.toast.face_verification.desc.other", R.string.user_secauth_face_toast_desc_for_other)
    fun getFaceEnabledToastTitle() =  translate("sec_auth.drabelio.toast.face_verification_enabled.title", R.string.user_face_enabled_toast_title)

    /**
     * These are the title, subtitle and two button labels of the face-enrollment dialog. Negative
     * is the cancel action and positive is the is_my_account action.
     */
    fun getAlertDialogTitle() =  translate("face_enrollment.dialog.title", R.string.user_faceenrollment_dialog_title)
    fun getAlertDialogSubTitle() = translate("face_enrollment.dialog.subtitle", R.string.user_faceenrollment_dialog_subtitle)
    fun getAlertDialogButtonNegative() = translate("face_enrollment.dialog.button.cancel", R.string.user_faceenrollment_dialog_button_cancel)
    fun getAlertDialogButtonPositive() =  translate("face_enrollment.dialog.button.is_my_account", R.string.user_faceenrollment_dialog_button_ismyaccount)

}
