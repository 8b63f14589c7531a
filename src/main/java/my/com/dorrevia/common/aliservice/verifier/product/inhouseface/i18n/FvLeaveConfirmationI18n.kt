/*
 * Supplies the title, body and two button labels for a leave-confirmation dialog. The main class
 * works out each one on every read by passing translate a private key and a public resource id
 * from the companion. Preview reads the same ids once through Context.getString, so its text stays
 * fixed for the life of the object.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 * Stateless. All four getters follow one pattern, so a new label needs a key, an id and a getter
 * here, plus a matching field in Preview.
 */
internal class FvLeaveConfirmationI18n : IFvLeaveConfirmationI18n {

    override val title: String
        get() = translate(KEY_TITLE, TitleRes)

    override val body: String
        get() = translate(KEY_BODY, BodyRes)

    override val positiveButton: String
        get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

    override val negativeButton: String
        get() = translate(KEY_NEGATIVE_BUTTON, NegativeButtonRes)

    @ExcludeFromGeneratedJacocoReport
    class Preview(context: Context) : IFvLeaveConfirmationI18n {

        override val title: String = context.getString(TitleRes)

        override val body: String = context.getString(BodyRes)

        override val positiveButton: String = context.getString(PositiveButtonRes)

        override val negativeButton: String = context.getString(NegativeButtonRes)
    }

    /**
     * Three of the four keys end in _v3 while their resource names do not. Only
     * KEY_NEGATIVE_BUTTON keeps the plain form.
     */
    companion object {
        private const val KEY_TITLE = "in_house_face.leave_dialog.title_v3"
        private const val KEY_BODY = "in_house_face.leave_dialog.body_v3"
        private const val KEY_POSITIVE_BUTTON = "in_house_face.leave_dialog.positive_button_v3"
        private const val KEY_NEGATIVE_BUTTON = "in_house_face.leave_dialog.negative_button"

        val TitleRes: Int = R.string.in_house_face_leave_dialog_title

        val BodyRes: Int = R.string.in_house_face_leave_dialog_body

        val PositiveButtonRes: Int = R.string.in_house_face_leave_dialog_positive_button

        val NegativeButtonRes: Int = R.string.in_house_face_leave_dialog_negative_button
    }
}
