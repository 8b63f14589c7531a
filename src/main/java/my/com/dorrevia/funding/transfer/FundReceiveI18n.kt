/*
 * Holds no state, so every injected instance gives the same texts. Keys come from two places,
 * funding's top-level constants and ReceiveKey. Each function is a single translate call that
 * pairs one key with one fallback resource.
 */
package my.com.dorrevia.funding.transfer

import javax.inject.Inject
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.DUITNOW_ACCOUNT_COPY
import my.com.dorrevia.funding.DUITNOW_EXPAND_TITLE
import my.com.dorrevia.funding.DUITNOW_SHARE_NAME_NEW
import my.com.dorrevia.funding.DUITNOW_TOAST_COPIED
import my.com.dorrevia.funding.P2P_QR_DOWNLOADED
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.i18n.ReceiveKey

/**
 * Texts of the receive screens: the QR download toasts and the DuitNow ID copy/share sheet. Each
 * call reads the multilingual key again, with a string resource as fallback.
 */
class FundReceiveI18n @Inject constructor() {

    fun downloadQrSuccess(): String = translate(P2P_QR_DOWNLOADED, R.string.p2p_qr_downloaded)

    fun downloadQrFail(): String =
        translate(ReceiveKey.P2P_QR_DOWNLOAD_FAILED, R.string.qrcode_downloaded_failed)

    fun duitnowIdCopied(): String = translate(DUITNOW_TOAST_COPIED, R.string.fund_duitnow_account_copied)

    fun duitnowExpandTitle(): String = translate(DUITNOW_EXPAND_TITLE, R.string.fund_duitnow_account_number)

    fun copy(): String = translate(DUITNOW_ACCOUNT_COPY, R.string.fund_duitnow_reload_copy)

    fun duitnowIdShareMsg(): String =
        translate(DUITNOW_SHARE_NAME_NEW, R.string.fund_transfer_receive_duitnow_account_shared)

    fun scanSendOver(): String = translate(ReceiveKey.RECEIVE_LABEL_SCAN_SEND_OVER, R.string.Scantransfer)

    /**
     * shareNow falls back to the generic menu_share resource rather than a receive-specific one.
     */
    fun shareNow(): String = translate(ReceiveKey.P2P_QR_SHARE_BTN, R.string.menu_share)
}
