package my.com.dorrevia.kit.ocr

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.dialog.PermissionDialog.PermissionI18nKey

/**
 * Texts of the dialog that sends the user to the app's settings when the camera permission for the
 * card scanner was denied for good.
 */
class OcrI18n {

    fun getPermissionDialogTitle(): String =
        translate(PermissionI18nKey.NO_PERMISSION_ENABLE_CAMERA_TITLE, R.string.common_ocr_camera_permission_dialog_title)

    fun getPermissionDialogMsg(): String =
        translate(PermissionI18nKey.NO_PERMISSION_ENABLE_CAMERA_MSG, R.string.common_ocr_camera_permission_dialog_msg)

    fun getPermissionDialogPositiveBtn(): String =
        translate(PermissionI18nKey.BUTTON_PRIMARY_GO_TO_SETTINGS, R.string.common_errro_enable_camera_settings)

    fun getPermissionDialogNegativeBtn(): String =
        translate(PermissionI18nKey.BUTTON_TERTIARY_CANCEL, R.string.common_btn_cancel)
}
