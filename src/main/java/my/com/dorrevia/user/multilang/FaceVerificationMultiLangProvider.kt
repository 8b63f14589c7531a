/*
 * Fills the face enrollment guide screen and returns the texts of the enrollment confirmation
 * dialog and the activation dialog. Plain text views are bound through setStrInMultilingual, each
 * with a key from FaceVerificationLanguageKey and a bundled string resource. Dialog texts come
 * back from translate as Strings for the caller to show. The terms line is the one case built by
 * hand: its copy becomes a span string wired to a caller-supplied listener, so it needs a
 * FontTextView and a movement method. The class has no state and is provided by injection.
 */
package my.com.dorrevia.user.multilang

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import com.torlador.uikitsdk.view.FontTextView
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.user.R

class FaceVerificationMultiLangProvider @Inject constructor() {
    fun setTitle(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_TITLE,
            valueId = R.string.user_faceenrollment_guide_title
        )
    }

    fun setSubTitle(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_SUBTITLE,
            valueId = R.string.user_faceenrollment_guide_subtitle
        )
    }

    fun setButtonPositive(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_BUTTON_FACEVERIFICATION,
            valueId = R.string.user_faceenrollment_guide_button_faceverification
        )
    }

    fun setButtonNegative(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_BUTTON_LATER,
            valueId = R.string.user_faceenrollment_guide_button_later
        )
    }

    /**
     * Takes a FontTextView rather than a plain View because it sets text and movementMethod
     * itself. The listener is handed on to the span string builder.
     */
    fun setTnc(
        view: FontTextView,
        listener: SpanStringUtils.Listener
    ) {
        view.setBackgroundColor(Color.TRANSPARENT)
        // Fetches the raw copy through the language store first, because the span builder below
        // works on text, not on a key.
        val message =
            TNGLanguageStoreManager.getCopyWritingString(
                FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_TNC,
                R.string.user_faceenrollment_guide_tnc
            )
        // Uses the context held by ClientHelper.client, not the view's own context, to build the
        // span string.
        val messageFinal =
            TNGLanguageStoreManager.setLanguageSpanString(ClientHelper.client.context, message, listener)
        view.text = messageFinal
        // Without LinkMovementMethod a TextView does not pass taps to clickable spans, so any
        // links in the terms text would show but not respond.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setDetailWorkMaskOn(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_DETAIL_WORKMASKON,
            valueId = R.string.user_faceenrollment_guide_detail_workmaskon
        )
    }

    fun setDetailOnOffAnytime(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_DETAIL_ON_OFF_ANYTIME,
            valueId = R.string.user_faceenrollment_guide_detail_onoffanytime
        )
    }

    fun setDetailNotEnterPin(
        view: View
    ) {
        setStrInMultilingual(
            view = view,
            key = FaceVerificationLanguageKey.FACEENROLLMENT_GUIDE_DETAIL_NOTENTERPIN,
            valueId = R.string.user_faceenrollment_guide_detail_notenterpin
        )
    }

    /**
     * The dialog getters return plain Strings for a dialog the caller builds. Nothing is cached,
     * so each call runs translate again and reflects the language at that moment.
     */
    fun getAlertDialogTitle(): String {
        return translate(
            key = FaceVerificationLanguageKey.FACEENROLLMENT_DIALOG_TITLE,
            default = R.string.user_faceenrollment_dialog_title
        )
    }

    fun getAlertDialogSubTitle(): String {
        return translate(
            key = FaceVerificationLanguageKey.FACEENROLLMENT_DIALOG_SUBTITLE,
            default = R.string.user_faceenrollment_dialog_subtitle
        )
    }

    fun getAlertDialogButtonNegative(): String {
        return translate(
            key = FaceVerificationLanguageKey.FACEENROLLMENT_DIALOG_BUTTON_CANCEL,
            default = R.string.user_faceenrollment_dialog_button_cancel
        )
    }

    fun getAlertDialogButtonPositive(): String {
        return translate(
            key = FaceVerificationLanguageKey.FACEENROLLMENT_DIALOG_BUTTON_ISMYACCOUNT,
            default = R.string.user_faceenrollment_dialog_button_ismyaccount
        )
    }

    fun getActivatedDialogTitle(): String {
        return translate(
            key = FaceVerificationLanguageKey.FACEENROLLMENT_ACTIVATED_DIALOG_TITLE,
            default = R.string.user_faceenrollment_activated_dialog_title
        )
    }

    fun getActivatedDialogSubTitle(): String {
        return translate(
            key = FaceVerificationLanguageKey.FACEENROLLMENT_ACTIVATED_DIALOG_SUBTITLE,
            default = R.string.user_faceenrollment_activated_dialog_subtitle
        )
    }
}
