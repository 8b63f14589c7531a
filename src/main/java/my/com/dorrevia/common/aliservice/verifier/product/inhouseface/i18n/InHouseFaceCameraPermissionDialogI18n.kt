/*
 * Supplies the camera permission dialog's title, body and two button labels through translate,
 * pairing each dotted key with its Android string resource id. Each lazy property resolves once on
 * first access and then returns the cached String. The class is internal, so code outside this
 * module reaches it only through its interface.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/*======================================== Camera Permission Dialog =========================*/

internal class InHouseFaceCameraPermissionDialogI18n :
    IInHouseFaceCameraPermissionDialogI18n {

    /**
     * Nothing is translated until the dialog first reads this property.
     */
    override val title by lazy {
        translate(
            "in_house_face.camera_permission_dialog.title",
            R.string.in_house_face_camera_permission_dialog_title
        )
    }

    override val body by lazy {
        translate(
            "in_house_face.camera_permission_dialog.body",
            R.string.in_house_face_camera_permission_dialog_body
        )
    }

    override val positiveButton by lazy {
        translate(
            "in_house_face.camera_permission_dialog.positive_button",
            R.string.in_house_face_camera_permission_dialog_positive_button
        )
    }

    override val negativeButton by lazy {
        translate(
            "in_house_face.camera_permission_dialog.negative_button",
            R.string.in_house_face_camera_permission_dialog_negative_button
        )
    }
}
