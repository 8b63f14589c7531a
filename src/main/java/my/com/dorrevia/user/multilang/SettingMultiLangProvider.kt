/*
 * Provides the translated text for the settings page and its face verification dialogs. The
 * titles, messages and button labels are plain getters that call translate with a text key and a
 * string resource id each time they are read, so nothing is cached here. generateLinkSpan is the
 * one method that returns styled text: it passes the change-face-verify copy and a listener to
 * TNGLanguageStoreManager.setLanguageSpanString and returns the SpannableString it builds.
 */
package my.com.dorrevia.user.multilang

import android.content.Context
import android.text.SpannableString
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils

class SettingMultiLangProvider {
    /**
     * The context default, ClientHelper.getClient().context, is evaluated only when the caller
     * omits the argument; the copy comes from getCopyWritingString rather than translate, and it
     * is handed with the listener to setLanguageSpanString.
     */
    fun generateLinkSpan(
        listener: SpanStringUtils.Listener,
        context: Context = ClientHelper.getClient().context
    ): SpannableString {
        val text = TNGLanguageStoreManager.setLanguageSpanString(
            context,
            TNGLanguageStoreManager.getCopyWritingString(
                "setting.face_verify.change_face_verify",
                my.com.dorrevia.user.R.string.setting_faceverify_changefaceverify
            ),
            listener
        )
        return text
    }

    val facePopButtonVerify: String
        get() = translate(
            "setting.face_verify.dialog.button.verify",
            my.com.dorrevia.user.R.string.setting_faceverify_dialog_button_verify
        )

    val facePopButtonCancel: String
        get() = translate(
            "setting.face_verify.dialog.button.cancel",
            my.com.dorrevia.user.R.string.setting_faceverify_dialog_button_cancel
        )

    val disableFacePopTitle: String
        get() = translate(
            "setting.disable_face_verify.dialog.title",
            my.com.dorrevia.user.R.string.setting_disablefaceverify_dialog_title
        )

    val disableFacePopMsg: String
        get() = translate(
            "setting.disable_face_verify.dialog.message",
            my.com.dorrevia.user.R.string.setting_disablefaceverify_dialog_message
        )

    /**
     * The disable button's key sits under setting.face_verify.dialog beside the verify and cancel
     * buttons, not under the disable dialog's own setting.disable_face_verify prefix.
     */
    val disableFacePopButtonDisable: String
        get() = translate(
            "setting.face_verify.dialog.button.disable",
            my.com.dorrevia.user.R.string.setting_faceverify_dialog_button_disable
        )

    val enableFacePopTitle: String
        get() = translate(
            "setting.enable_face_verify.dialog.title",
            my.com.dorrevia.user.R.string.setting_enablefaceverify_dialog_title
        )

    val enableFacePopMsg: String
        get() = translate(
            "setting.enable_face_verify.dialog.message",
            my.com.dorrevia.user.R.string.setting_enablefaceverify_dialog_message
        )

    /**
     * The change-face-verify dialog has its own keys but passes the same string resources as the
     * enable-face-verify dialog above, so the two share their resource text.
     */
    val changeFacePopTitle: String
        get() = translate(
            "setting.change_face_verify.dialog.title",
            my.com.dorrevia.user.R.string.setting_enablefaceverify_dialog_title
        )

    val changeFacePopMsg: String
        get() = translate(
            "setting.change_face_verify.dialog.message",
            my.com.dorrevia.user.R.string.setting_enablefaceverify_dialog_message
        )

    /**
     * The key prefix here is settings, plural, unlike the setting prefix used by every other key
     * in this class.
     */
    val settingTitle: String
        get() = translate(
            "settings.page.title",
            my.com.dorrevia.user.R.string.profile_settings
        )

    val settingVerifyTitle: String
        get() = translate(
            "setting.face_verify.title",
            my.com.dorrevia.user.R.string.setting_faceverify_title
        )

    val settingVerifySubTitle: String
        get() = translate(
            "setting.face_verify.sub_title",
            my.com.dorrevia.user.R.string.setting_faceverify_subtitle
        )
}
