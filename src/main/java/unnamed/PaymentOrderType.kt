/*
 * Defines string ids for specific payment order list entries, such as card, wallet and headers,
 * along with integer item type codes. The type codes fall in ranges: 100 and 101 for the default
 * type and group header, 200 for a row, 300 for a space, and 401 and 402 for the table header and
 * footer.
 */
package unnamed

internal const val ITEM_CREDIT_CARD_ID = "payment_order.credit_card"
internal const val ITEM_WALLET_ID = "payment_order.ewallet"
internal const val ITEM_PAYMENT_HEADER_ID = "payment_order.payment_header"
internal const val ITEM_QUICK_PAYMENT_HEADER_ID = "payment_order.quick_payment_header"
internal const val ITEM_GOPLUS_ID = "payment_order.go_plus"
internal const val TYPE_DEFAULT = 100
internal const val TYPE_GROUP_HEADER = 101
internal const val TYPE_ROW = 200
internal const val TYPE_SPACE = 300
internal const val TYPE_TABLE_HEADER = 401
internal const val TYPE_TABLE_FOOTER = 402
