/*
 * Shows a dialog asking the user to allow photo library access. Its title, message and two button
 * labels are each looked up by translation key, with a string resource given alongside the key.
 * The one callback supplied opens the app's detail page through navigateTngAppDetailPage, and the
 * other callback slot is passed as null.
 */
package my.com.dorrevia.common.dialogs

import androidx.fragment.app.FragmentActivity

import app.dialog.DialogHandle
import app.dialog.DialogHelper

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.navigateTngAppDetailPage

// permission_PhotoLibrary
private const val P2P_QR_ALLOW_ACCESS_YOUR_PHOTO_LIBRARY =
    "p2p_qr_allow_access_your_photo_library"
private const val P2P_QR_CANCEL = "p2p_qr_cancel"
private const val P2P_QR_NEED_ACCESS_YOUR_PHOTO_LIBRARY =
    "p2p_qr_need_access_your_photo_library"
private const val P2P_QR_SETTINGS = "p2p_qr_settings"

/**
 * Does nothing when act is null, so callers can pass an activity reference that may be null.
 */
fun showAccessPhotoLibraryDialog(act: FragmentActivity?) {
    if (null != act) {
        DialogHelper.show(
            act,
            translate(
                P2P_QR_NEED_ACCESS_YOUR_PHOTO_LIBRARY,
                R.string.photo_library
            ),
            translate(
                P2P_QR_ALLOW_ACCESS_YOUR_PHOTO_LIBRARY,
                R.string.allow_photo_library
            ),
            translate(
                P2P_QR_SETTINGS,
                R.string.service_settings
            ),
            translate(
                P2P_QR_CANCEL,
                R.string.common_btn_cancel
            ),
            DialogHandle.ButtonCallback { _, _ -> navigateTngAppDetailPage(act) },
            null,
            false
        )
    }
}
