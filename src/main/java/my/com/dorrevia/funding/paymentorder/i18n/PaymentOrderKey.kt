/*
 * Holds the dotted translation keys for the payment order texts, as top-level string constants.
 * Other code passes them to translate together with a local default. Each key groups by area, such
 * as label, info, card or alert.
 */
package my.com.dorrevia.funding.paymentorder.i18n

/**
 * this is the keys for payment order
 */

const val TITLE = "payment_order.label.title"
const val INFO_TITLE = "payment_order.info.title"
const val EWALLET_BALANCE = "payment_order.label.ewallet_balance"
const val GOPLUS_BALANCE = "payment_order.label.goPlus_balance"
/**
 * PaymentMethodDataProcessor uses this key for the GOKREDIT pay option, and the key's segment
 * reads gokredit.
 */
const val GO_CREDIT_BALANCE = "payment_order.label.gokredit_balance"
const val QUICK_PAYMENT_HEADER = "payment_order.label.quick_payment"
const val DEFAULT_PAYMENT_HEADER = "payment_order.paymentmethod.header"
const val DESCRIPTION = "payment_order.label.description"
const val QUICK_PAYMENT_FOOTER = "payment_order.label.quick_payment_footer"
const val NOT_UPGRADED = "payment_order.label.not_upgraded"
const val UPGRADED = "payment_order.label.upgraded"
const val UPGRADE_NOW = "payment_order.label.upgrade_now"
const val INFO_DESCRIPTION = "payment_order.info.description"
const val INFO_NOTE = "payment_order.info.note"
/**
 * Despite the constant's name, the key points at card.description.
 */
const val CARD_CANNOT_REARRANGE = "payment_order.card.description"
/**
 * Unlike the rest, this key sits under the settings prefix. PaymentOrderLanguageProvider uses it
 * for the screen title instead of TITLE.
 */
const val SETTINGS_ITEM_PAYMENT_ORDER = "settings.item.payment.order"
const val QUICK_PAYMENT_CARD = "payment_order.label.quick_payment_card"
/**
 * TITLE_NEW and DESCRIPTION_NEW use the new_label prefix and sit alongside TITLE and DESCRIPTION,
 * so both pairs exist at once.
 */
const val TITLE_NEW = "payment_order.new_label.title"
const val DESCRIPTION_NEW = "payment_order.new_label.description"
const val BUTTON_FAQ = "payment_order.button.faq"
const val ALERT_SUBTITLE_CARD_EXPIRED = "payment_order.alert.subtitle.card_expired"
/**
 * The negative button maps to the plain remove key, and the positive button maps to remove_add.
 */
const val ALERT_CARD_REMOVE_NEGATIVE_BTN = "payment_order.alert.button.remove"
const val ALERT_CARD_REMOVE_POSITIVE_BTN = "payment_order.alert.button.remove_add"
const val ALERT_CARD_REMOVED_SUCCESS = "payment_order.alert.card_removed"
const val ALERT_CARD_REMOVED_FAIL = "payment_order.alert.card_remove_unsuccessful"
const val CARD_EXPIRED = "payment_order.card.expired"
const val CARD_INVALID = "payment_order.label.card_invalid"
const val CARD_ADD_CREDIT_DEBIT = "payment_order.card.add_card"
