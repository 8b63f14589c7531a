/*
 * Shared keys for the funding screens. Most values are text resource keys for the DuitNow P2P QR,
 * the dynamic receive screen and the DuitNow account panel. One value is a flag name and one is a
 * deep link.
 */
package my.com.dorrevia.funding

const val P2P_QR_DOWNLOADED = "p2p_qr_downloaded"
/**
 * Same key as RECEIVE_HINT, so both constants resolve to the same text.
 */
const val DUIT_NOW_P2P_TITLE = "fund.dynamic.receive.hint"
const val DUIT_NOW_P2P_ERROR_TITLE = "fund.duitnow.p2p.error.title"
const val DUIT_NOW_P2P_ERROR_CONTENT = "fund.duitnow.p2p.error.content"
const val DUIT_NOW_P2P_DOWNLOAD_QR = "fund.duitnow.p2p.download"
const val DUIT_NOW_P2P_ENTER_SPECIAL_AMOUNT = "fund.duitnow.p2p.enter_special_amount"
const val RECEIVE_TITLE = "fund.dynamic.receive.title"
const val RECEIVE_HINT = "fund.dynamic.receive.hint"
const val RECEIVE_MODIFY_ACCOUNT = "fund.dynamic.receive.modify.amount"
const val RECEIVE_SECOND = "fund.dynamic.receive.modify.second"
const val RECEIVE_CANCEL = "fund.dynamic.receive.modify.cancel"


const val DUITNOW_COLLAPSE_TITLE = "transfer.receive.duitnow_account.entrance_title"
const val DUITNOW_EXPAND_TITLE = "transfer.receive.duitnow_account.alert_title"
const val DUITNOW_EXPAND_MESSAGE = "transfer.receive.duitnow_account.alert_message"
const val DUITNOW_EXPAND_BUTTON = "transfer.receive.duitnow_account.alert_button"
const val DUITNOW_SHARE_NAME_NEW = "transfer.receive.duitnow_account.shared"
const val DUITNOW_TOAST_COPIED = "duitnow_account.pop_up.toast.copied"
const val DUITNOW_ACCOUNT_COPY = "duitnow_account.pop_up.copy"
/**
 * A complete app-scheme deep link, unlike the resource keys above.
 */
const val DEEPLINK_DUITNOW_PTA_STEPS = "tngdwallet://client/dl/duitnow/ptaSteps"
