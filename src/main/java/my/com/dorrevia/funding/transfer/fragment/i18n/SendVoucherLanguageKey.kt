/*
 * Language keys for the voucher gifting screens, each handed to translate with a matching R.string
 * resource by the i18n helpers. Keys for the main screens come first, then one title, message and
 * button triple for each result case.
 */
package my.com.dorrevia.funding.transfer.fragment.i18n

/**
 * Used by SendVoucherFragmentI18N for the title bar and send button.
 */
const val TRANSFER_VOUCHER_GIFTING_TITLE = "transfer.voucher_gifting.title"
const val TRANSFER_VOUCHER_GIFTING_SEND_BTN = "transfer.voucher_gifting.send_btn"
/**
 * Returned as labels by SendVoucherSuccessFragmentI18N.getDateAndTime and getReceiver rather than
 * set on a view.
 */
const val TRANSFER_VOUCHER_GIFTING_DATE_TIME = "transfer.voucher_gifting.date_time"
const val TRANSFER_VOUCHER_GIFTING_RECEIVER = "transfer.voucher_gifting.receiver"
/**
 * Success page title, body text and done button, all set by
 * SendVoucherSuccessFragmentI18N.setText.
 */
const val TRANSFER_VOUCHER_GIFTING_SUCCESS_PAGE_TITLE = "transfer.voucher_gifting.success_page.title"
const val TRANSFER_VOUCHER_GIFTING_SUCCESS_PAGE_CONTEXT = "transfer.voucher_gifting.success_page.context"
const val TRANSFER_VOUCHER_GIFTING_DONE = "transfer.voucher_gifting.done"

/**
 * Each result case below uses the title_, message_ and btn_ prefixes after
 * transfer.voucher_gifting.result. This lets a dialog text class such as SendVoucherSystemErrorI8N
 * read the three keys of one case.
 */
const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_CLAIMED = "transfer.voucher_gifting.result.title_claimed"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_CLAIMED = "transfer.voucher_gifting.result.message_claimed"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_CLAIMED = "transfer.voucher_gifting.result.btn_claimed"

const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_EXPIRED = "transfer.voucher_gifting.result.title_expired"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_EXPIRED = "transfer.voucher_gifting.result.message_expired"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_EXPIRED = "transfer.voucher_gifting.result.btn_expired"

const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_CONSUMED = "transfer.voucher_gifting.result.title_consumed"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_CONSUMED = "transfer.voucher_gifting.result.message_consumed"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_CONSUMED = "transfer.voucher_gifting.result.btn_consumed"

/**
 * Key spelling varies by case: lower case riskerror here, but camelCase sendSelfError below. The
 * string values must match the translation source exactly, so do not normalise them.
 */
const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_RISK_ERROR = "transfer.voucher_gifting.result.title_riskerror"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_RISK_ERROR = "transfer.voucher_gifting.result.message_riskerror"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_RISK_ERROR = "transfer.voucher_gifting.result.btn_riskerror"

const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_SEND_SELF_ERROR = "transfer.voucher_gifting.result.title_sendSelfError"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_SEND_SELF_ERROR = "transfer.voucher_gifting.result.message_sendSelfError"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_SEND_SELF_ERROR = "transfer.voucher_gifting.result.btn_sendSelfError"

const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_INACTIVE_RECEIVER_ERROR = "transfer.voucher_gifting.result.title_inactiveReceiverError"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_INACTIVE_RECEIVER_ERROR = "transfer.voucher_gifting.result.message_inactiveReceiverError"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_INACTIVE_RECEIVER_ERROR = "transfer.voucher_gifting.result.btn_inactiveReceiverError"

/**
 * SendVoucherSystemErrorI8N reads these three keys.
 */
const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_SYSTEM_ERROR = "transfer.voucher_gifting.result.title_systemerror"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_SYSTEM_ERROR = "transfer.voucher_gifting.result.message_systemerror"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_SYSTEM_ERROR = "transfer.voucher_gifting.result.btn_systemerror"


/**
 * Same triple layout as the cases above, for a connection timeout result.
 */
const val TRANSFER_VOUCHER_GIFTING_RESULT_TITLE_CONNECTION_TIMEOUT = "transfer.voucher_gifting.result.title_connectiontimeout"
const val TRANSFER_VOUCHER_GIFTING_RESULT_MESSAGE_CONNECTION_TIMEOUT = "transfer.voucher_gifting.result.message_connectiontimeout"
const val TRANSFER_VOUCHER_GIFTING_RESULT_BTN_CONNECTION_TIMEOUT = "transfer.voucher_gifting.result.btn_connectiontimeout"
