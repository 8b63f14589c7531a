/*
 * Supplies the texts of the cancel flash capture dialog, each resolved by translate from a dotted
 * key and an Android string resource id. Declaration order differs from the interface but has no
 * effect, because each lazy property resolves on its own at first read and caches its String for
 * later reads.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/*======================================== Cancel Flash Capture Dialog ======================*/

internal class InHouseFaceCancelFlashCaptureDialogI18n :
    IInHouseFaceCancelFlashCaptureDialogI18n {

    override val body by lazy {
        translate(
            "in_house_face.cancel_flash_capture_dialog.body",
            R.string.in_house_face_cancel_flash_capture_dialog_body
        )
    }


    /**
     * The key and resource suffixes match here, so renaming one means renaming the other to keep
     * the pair aligned.
     */
    override val positiveButton by lazy {
        translate(
            "in_house_face.cancel_flash_capture_dialog.positive_button",
            R.string.in_house_face_cancel_flash_capture_dialog_positive_button
        )
    }

    override val negativeButton by lazy {
        translate(
            "in_house_face.cancel_flash_capture_dialog.negative_button",
            R.string.in_house_face_cancel_flash_capture_dialog_negative_button
        )
    }

    override val title by lazy {
        translate(
            "in_house_face.cancel_flash_capture_dialog.title",
            R.string.in_house_face_cancel_flash_capture_dialog_title
        )
    }
}
