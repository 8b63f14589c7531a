/*
 * Shows a non-cancelable image-and-text dialog after a permission is denied. The primary button
 * opens the app's settings detail page, and the secondary button only closes the dialog. The
 * companion show methods create the dialog and set its image and texts. They show it through
 * showWithLifecycle and attach a dismiss listener that runs the caller's callback. Two text sets,
 * camera and gallery, resolve each string through translate with a key, falling back to a string
 * resource.
 */
package my.com.dorrevia.common.view.dialog

import android.Manifest

import androidx.fragment.app.FragmentActivity

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.navigateTngAppDetailPage

/**
 * A dialog that using when permission are deny
 */
class PermissionDialog : BaseImageTipsDialog() {

    override val layoutMode: Int
        get() = 1
    /**
     * Defaults pair the camera texts with this image; the first show overload keeps them, while
     * the second replaces both.
     */
    override var imageRes: Int = R.drawable.common_face_verify_error
    override var i18n: ICommonImageTipsDialogI18n = PermissionCameraI18n()

    override val tracker: AbsImageTipsDialogTracker? = null

    /**
     * With no attached activity the dialog only closes; dismissAllowingStateLoss avoids the
     * exception a plain dismiss throws after state has been saved.
     */
    override fun onPrimaryBtnClick() {
        if (activity == null) {
            dismissAllowingStateLoss()
            return
        }
        navigateTngAppDetailPage(requireActivity())
        dismissAllowingStateLoss()
    }

    override fun onSecondaryBtnClick() {
        dismissAllowingStateLoss()
    }

    override fun secondaryBtnNoStyle(): Boolean {
        return true
    }

    companion object {

        fun show(activity: FragmentActivity, dismissCallback: () -> Unit) {
            val dialog = PermissionDialog()
            dialog.isCancelable = false
            dialog.showWithLifecycle(activity, null)
            // Because the dialog is not cancelable, this callback runs after either button closes
            // it.
            dialog.onDismissListener = android.content.DialogInterface.OnDismissListener {
                dismissCallback()
            }
        }


        fun show(activity: FragmentActivity, denied: Array<String>, dismissCallback: () -> Unit) {
            val dialog = PermissionDialog()
            dialog.imageRes = getResWithDeniedPermissions(denied)
            dialog.i18n = getI18nWithDeniedPermissions(denied)
            dialog.isCancelable = false
            dialog.showWithLifecycle(activity, null)
            dialog.onDismissListener = android.content.DialogInterface.OnDismissListener {
                dismissCallback()
            }
        }

        /**
         * CAMERA takes precedence: for denied = [CAMERA, READ_EXTERNAL_STORAGE] the camera image
         * is returned, and any array without CAMERA, empty included, gets the external image.
         */
        private fun getResWithDeniedPermissions(denied: Array<String>): Int {
            if (denied.contains(Manifest.permission.CAMERA)) {
                return R.drawable.ic_permission_camera_denied
            }
            if (denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return R.drawable.ic_permission_external_denied
            }
            //default as special safety
            return R.drawable.ic_permission_external_denied

        }

        /**
         * Checks run in the same order as the image lookup, so the image and texts always match
         * the same permission.
         */
        private fun getI18nWithDeniedPermissions(denied: Array<String>): ICommonImageTipsDialogI18n {
            if (denied.contains(Manifest.permission.CAMERA)) {
                return PermissionCameraI18n()
            }
            if (denied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                return PermissionExternalI18n()
            }
            //default as special safety
            return PermissionExternalI18n()

        }
    }

    /**
     * Keys passed to translate; each string resource in the text classes is the fallback for its
     * key.
     */
    object PermissionI18nKey {
        const val NO_PERMISSION_ENABLE_CAMERA_TITLE = "no.permission.enable.camera.title"
        const val NO_PERMISSION_ENABLE_CAMERA_MSG = "no.permission.enable.camera.msg"
        const val NO_PERMISSION_ENABLE_GALLERY_TITLE = "no.permission.enable.gallery.title"
        const val NO_PERMISSION_ENABLE_GALLERY_MSG = "no.permission.enable.gallery.msg"

        const val BUTTON_PRIMARY_GO_TO_SETTINGS = "button.primary.go_to_settings"
        const val BUTTON_TERTIARY_CANCEL = "button.tertiary.cancel"

    }

    /**
     * Every property is a getter, so translate runs on each read and the text follows the language
     * active at that moment.
     */
    class PermissionCameraI18n : ICommonImageTipsDialogI18n {

        override val title: String
            get() = translate(PermissionI18nKey.NO_PERMISSION_ENABLE_CAMERA_TITLE, R.string.common_errro_enable_camera_title)
        override val content: String
            get() = translate(PermissionI18nKey.NO_PERMISSION_ENABLE_CAMERA_MSG, R.string.common_errro_enable_camera_msg)
        override val primaryBtnText: String
            get() = translate(PermissionI18nKey.BUTTON_PRIMARY_GO_TO_SETTINGS, R.string.common_errro_enable_camera_settings)
        override val secondaryBtnText: String
            get() = translate(PermissionI18nKey.BUTTON_TERTIARY_CANCEL, R.string.common_btn_cancel)
    }

    class PermissionExternalI18n : ICommonImageTipsDialogI18n {

        override val title: String
            get() = translate(PermissionI18nKey.NO_PERMISSION_ENABLE_GALLERY_TITLE, R.string.common_error_enable_gallery_title)
        override val content: String
            get() = translate(PermissionI18nKey.NO_PERMISSION_ENABLE_GALLERY_MSG, R.string.common_error_enable_gallery_msg)
        /**
         * The gallery set reuses the camera settings string resource as the fallback for its
         * primary button.
         */
        override val primaryBtnText: String
            get() = translate(PermissionI18nKey.BUTTON_PRIMARY_GO_TO_SETTINGS, R.string.common_errro_enable_camera_settings)
        override val secondaryBtnText: String
            get() = translate(PermissionI18nKey.BUTTON_TERTIARY_CANCEL, R.string.common_btn_cancel)
    }
}
