/*
 * Supplies the four texts of the cancel-flash-capture dialog. The main class calls translate on
 * every property read, pairing a dotted key with a bundled string resource id. The nested Preview
 * class skips translate and resolves the same resource ids once through an Android Context. The
 * public companion getters expose those ids for Preview to use.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context

import androidx.annotation.StringRes

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvCancelFlashCaptureI18n : IFvCancelFlashCaptureI18n {
    companion object {
        /**
         * Dotted keys handed to translate; each is paired with the resource id of the same dialog
         * part below.
         */
        private const val KEY_TITLE = "in_house_face.cancel_flash_capture_dialog.title_v3"
        private const val KEY_BODY = "in_house_face.cancel_flash_capture_dialog.body_v3"
        private const val KEY_POSITIVE_BUTTON =
            "in_house_face.cancel_flash_capture_dialog.positive_button_v3"
        private const val KEY_NEGATIVE_BUTTON =
            "in_house_face.cancel_flash_capture_dialog.negative_button_v3"

        @StringRes
        private val TitleRes = R.string.in_house_face_cancel_flash_capture_dialog_title

        @StringRes
        private val BodyRes = R.string.in_house_face_cancel_flash_capture_dialog_body

        @StringRes
        private val PositiveButtonRes =
            R.string.in_house_face_cancel_flash_capture_dialog_positive_button

        @StringRes
        private val NegativeButtonRes =
            R.string.in_house_face_cancel_flash_capture_dialog_negative_button

        /**
         * Public read-only views of the private ids; Preview reads its strings through these.
         */
        val titleRes: Int get() = TitleRes

        val bodyRes: Int get() = BodyRes

        val positiveButtonRes: Int get() = PositiveButtonRes

        val negativeButtonRes: Int get() = NegativeButtonRes
    }

    /**
     * A custom getter with no backing field, so translate runs on every read and the result is
     * never stored here.
     */
    override val title: String
        get() = translate(KEY_TITLE, TitleRes)

    override val body: String
        get() = translate(KEY_BODY, BodyRes)

    override val positiveButton: String
        get() = translate(KEY_POSITIVE_BUTTON, PositiveButtonRes)

    override val negativeButton: String
        get() = translate(KEY_NEGATIVE_BUTTON, NegativeButtonRes)

    @ExcludeFromGeneratedJacocoReport
    class Preview(context: Context) : IFvCancelFlashCaptureI18n {
        override val title: String = context.getString(titleRes)
        override val body: String = context.getString(bodyRes)
        override val positiveButton: String = context.getString(positiveButtonRes)
        override val negativeButton: String = context.getString(negativeButtonRes)
    }
}
