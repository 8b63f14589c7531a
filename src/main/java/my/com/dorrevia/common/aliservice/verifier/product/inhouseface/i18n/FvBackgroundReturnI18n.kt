/*
 * Supplies the four strings of the background-return dialog: the title, the body and the labels of
 * its two buttons. The main class calls translate on every read, pairing a private key with a
 * string resource id passed as the default. Preview reads the same resource ids from a Context
 * once, at construction. Both implement IFvBackgroundReturnI18n, so callers can use either, and
 * the companion holds the key and resource pairs.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

internal class FvBackgroundReturnI18n : IFvBackgroundReturnI18n {

    /**
     * This is a getter, not a stored value, so translate runs again on each read and nothing is
     * cached.
     */
    override val title: String
        get() = translate(
            key = KEY_TITLE,
            default = TitleRes,
        )

    override val body: String
        get() = translate(
            key = KEY_BODY,
            default = BodyRes,
        )

    override val positiveButton: String
        get() = translate(
            key = KEY_POSITIVE_BUTTON,
            default = PositiveButtonRes,
        )

    override val negativeButton: String
        get() = translate(
            key = KEY_NEGATIVE_BUTTON,
            default = NegativeButtonRes,
        )

    @ExcludeFromGeneratedJacocoReport
    internal class Preview(context: Context) : IFvBackgroundReturnI18n {
        override val title: String = context.getString(TitleRes)
        override val body: String = context.getString(BodyRes)
        override val positiveButton: String = context.getString(PositiveButtonRes)
        override val negativeButton: String = context.getString(NegativeButtonRes)
    }

    /**
     * The keys are private to this class, while the resource ids can be read by Preview and by
     * other code in the module.
     */
    internal companion object {
        private const val KEY_TITLE = "in_house_face.background_return_dialog.title_v3"
        private const val KEY_BODY = "in_house_face.background_return_dialog.body_v3"
        private const val KEY_POSITIVE_BUTTON =
            "in_house_face.background_return_dialog.positive_button"
        private const val KEY_NEGATIVE_BUTTON =
            "in_house_face.background_return_dialog.negative_button"

        val TitleRes: Int = R.string.in_house_face_background_return_dialog_title
        val BodyRes: Int = R.string.in_house_face_background_return_dialog_body
        val PositiveButtonRes: Int =
            R.string.in_house_face_background_return_dialog_positive_button
        val NegativeButtonRes: Int =
            R.string.in_house_face_background_return_dialog_negative_button
    }
}
