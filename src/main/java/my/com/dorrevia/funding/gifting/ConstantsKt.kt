/*
 * Argument keys passed between the gifting screens, plus the addresses of the gift terms and FAQ
 * web pages.
 */
@file:JvmName("ConstantsKt")

package my.com.dorrevia.funding.gifting

/**
 * Each key has to match between the screen that puts an argument and the screen that reads it.
 */
const val KEY_REWARD_PARENT = "reward_parent"
const val KEY_CERTIFICATE_ID = "certificateId"
const val KEY_CATEGORY = "category"
const val KEY_SOURCE = "source"
const val KEY_ORDER_ID = "orderId"
const val KEY_RECEIVER_INFO = "receiver_info"
const val KEY_CASHIER_ATTRIBUTE = "cashier_attribute"
const val KEY_SELECT_GIFT_CARD_ARGS = "select_gift_card_args"
const val KEY_GIFT_CARD_VO = "gift_card_vo"
const val KEY_CONFIRM_AND_PAY_GIFT_ARGS = "confirm_and_pay_gift_args"
const val KEY_GIFT_SEND_SUCCESS_ARG = "gift_send_success_arg"
const val KEY_REQUEST_ID = "request_id"
/**
 * Web page addresses for the gift terms and the gift FAQ.
 */
const val URL_TNC_GIFT = "https://www.wallet-company.example/terms-conditions/gift"
const val URL_FAQ_GIFT = "https://www.wallet-company.example/faq/gift"
