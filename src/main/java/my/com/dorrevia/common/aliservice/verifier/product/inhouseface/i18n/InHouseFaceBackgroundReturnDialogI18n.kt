/*
 * Supplies the four localized texts of the background return dialog. Each property calls translate
 * with a dotted key and an Android string resource id. The lazy delegate runs that lookup only on
 * first read and keeps the String for the life of the instance, so one instance keeps the texts
 * from its first reads.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class InHouseFaceBackgroundReturnDialogI18n :
    IInHouseFaceBackgroundReturnDialogI18n {

    /**
     * Key and resource id must name the same text, since both are passed together for one lookup.
     */
    override val title by lazy {
        translate(
            "in_house_face.background_return_dialog.title",
            R.string.in_house_face_background_return_dialog_title
        )
    }

    override val body by lazy {
        translate(
            "in_house_face.background_return_dialog.body",
            R.string.in_house_face_background_return_dialog_body
        )
    }

    override val positiveButton by lazy {
        translate(
            "in_house_face.background_return_dialog.positive_button",
            R.string.in_house_face_background_return_dialog_positive_button
        )
    }

    override val negativeButton by lazy {
        translate(
            "in_house_face.background_return_dialog.negative_button",
            R.string.in_house_face_background_return_dialog_negative_button
        )
    }
}
