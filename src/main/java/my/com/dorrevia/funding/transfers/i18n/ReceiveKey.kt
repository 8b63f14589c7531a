/*
 * Groups key strings for the receive screen in ReceiveKey's companion object, so callers read them
 * as ReceiveKey.NAME without creating an instance.
 */
package my.com.dorrevia.funding.transfers.i18n

class ReceiveKey {
    companion object {
        const val DUITNOW_COLLAPSE_TITLE = "transfer.receive.duitnow_account.entrance_title"
        const val DUITNOW_EXPAND_BUTTON = "transfer.receive.duitnow_account.alert_button"
        const val DUITNOW_EXPAND_MESSAGE = "transfer.receive.duitnow_account.alert_message"
        const val DUITNOW_EXPAND_TITLE = "transfer.receive.duitnow_account.alert_title"
        const val RECEIVE_LABEL_SCAN_SEND_OVER = "transfer.receive.label.scan_send_over"
        /**Merchant*/
        const val P2P_MERCHANT_DUITNOW="p2p_merchant_duitnow"
        /**
         * Merchant and QR keys use flat underscore names with no dotted prefix, unlike the receive
         * keys above, and are used exactly as written.
         */
        const val P2P_MERCHANT_SET_UP_FREE="p2p_merchant_set_up_free"
        const val P2P_MERCHANT_SIGN_UP="p2p_merchant_sign_up"
        const val P2P_QR_SHARE_BTN="p2p_qr_share_btn"
        const val P2P_QR_DOWNLOAD_AS_IMAGE_BTN="p2p_qr_download_as_image_btn"
        const val P2P_QR_DOWNLOAD_FAILED="p2p_qr_download_failed"
    }
}
