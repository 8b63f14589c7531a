/*
 * Supplies the four texts of the flash notification dialog (title, body, positive and negative
 * button), each looked up through translate with a dotted key and a matching Android string
 * resource.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class InHouseFaceFlashNotificationDialogI18n : IInHouseFaceFlashNotificationDialogI18n {

    /**
     * By lazy, translate runs only on the first read of each property; later reads return that
     * cached string for the life of this instance, even if the language changes afterwards.
     */
    override val title: String by lazy {
        translate(
            "in_house_face.flash_notification_dialog.title",
            R.string.in_house_face_flash_notification_dialog_title
        )
    }

    override val body: String by lazy {
        translate(
            "in_house_face.flash_notification_dialog.body",
            R.string.in_house_face_flash_notification_dialog_body
        )
    }

    override val positiveButton: String by lazy {
        translate(
            "in_house_face.flash_notification_dialog.positive_button",
            R.string.in_house_face_flash_notification_dialog_positive_button
        )
    }

    override val negativeButton: String by lazy {
        translate(
            "in_house_face.flash_notification_dialog.negative_button",
            R.string.in_house_face_flash_notification_dialog_negative_button
        )
    }
}
