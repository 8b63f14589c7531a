/*
 * Supplies the face blocking dialog's texts and its sub-body data. The four strings are resolved
 * lazily through translate from a dotted key and an Android string resource id. The resource names
 * drop the dialog segment that the keys carry, so they cannot be derived from the keys.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.FvSubBodyData
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData
import my.com.dorrevia.common.multilingual.translate

class InHouseFaceFaceBlockingDialogI18n :
    IInHouseFaceFaceBlockingDialogI18n {

    override val title by lazy {
        translate(
            "in_house_face.face_block_dialog.title",
            R.string.in_house_face_block_dialog_title
        )
    }

    override val body by lazy {
        translate(
            "in_house_face.face_block_dialog.body",
            R.string.in_house_face_block_dialog_body
        )
    }

    override val positiveButton by lazy {
        translate(
            "in_house_face.face_block_dialog.positive_button",
            R.string.in_house_face_block_positive_button
        )
    }

    override val negativeButton by lazy {
        translate(
            "in_house_face.face_block_dialog.negative_button",
            R.string.in_house_face_block_negative_button
        )
    }

    /**
     * A plain getter rather than lazy, so every read builds a new FvSubBodyData instead of reusing
     * one.
     */
    override val fvSubBodyData: IFvSubBodyData
        get() = FvSubBodyData()
}
