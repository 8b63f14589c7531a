/*
 * Supplies the four texts of the flash-notification dialog. Each main property calls translate
 * with its dotted key and matching resource id whenever it is read. The nested Preview instead
 * resolves the same resource ids once through Context.getString. The public companion getters
 * expose the private ids for that purpose.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context

import androidx.annotation.StringRes

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvFlashNotificationI18n : IFvFlashNotificationI18n {
    companion object {
        /**
         * Keys are paired one-to-one with the resource ids below by dialog part: title, body,
         * positive button and negative button.
         */
        private const val KEY_TITLE = "in_house_face.flash_notification_dialog.title"
        private const val KEY_BODY = "in_house_face.flash_notification_dialog.body"
        private const val KEY_POSITIVE_BUTTON = "in_house_face.flash_notification_dialog.positive_button"
        private const val KEY_NEGATIVE_BUTTON = "in_house_face.flash_notification_dialog.negative_button"

        @StringRes
        private val TitleRes = R.string.in_house_face_flash_notification_dialog_title

        @StringRes
        private val BodyRes = R.string.in_house_face_flash_notification_dialog_body

        @StringRes
        private val PositiveButtonRes = R.string.in_house_face_flash_notification_dialog_positive_button

        @StringRes
        private val NegativeButtonRes = R.string.in_house_face_flash_notification_dialog_negative_button

        val titleRes: Int get() = TitleRes

        val bodyRes: Int get() = BodyRes

        val positiveButtonRes: Int get() = PositiveButtonRes

        val negativeButtonRes: Int get() = NegativeButtonRes
    }

    /**
     * Getter only, with no backing field: every access re-runs translate, so repeated reads do the
     * lookup again.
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
    class Preview(context: Context) : IFvFlashNotificationI18n {
        override val title: String = context.getString(titleRes)
        override val body: String = context.getString(bodyRes)
        override val positiveButton: String = context.getString(positiveButtonRes)
        override val negativeButton: String = context.getString(negativeButtonRes)
    }
}
