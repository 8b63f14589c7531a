/*
 * Renders the receive QR as a shareable bitmap, saves it to the album, then reports the outcome on
 * the main thread.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.util.BitmapUtils

internal suspend fun ReceiveFragment.saveQrImage(duitnowFlag: Boolean, qrUrl: String) {
    val bitmap =
        if (duitnowFlag) createShareQrImageForDuitnow(qrUrl) else createShareQrImage(qrUrl)
    val context = requireContext()
    val saveSuccess = BitmapUtils.save2Album(
        bitmap,
        context = context
    )
    val showText: String = if (saveSuccess) {
        getI18n().downloadQrSuccess()
    } else {
        getI18n().downloadQrFail()
    }
    // Switching to Main keeps the loading and toast UI calls on the main thread whatever
    // dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        showLoading(false)
        showUIKitToast(showText, saveSuccess)
    }
}
