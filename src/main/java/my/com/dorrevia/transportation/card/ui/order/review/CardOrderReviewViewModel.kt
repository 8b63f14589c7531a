package my.com.dorrevia.transportation.card.ui.order.review

const val DEFAULT_ZERO_VALUE = "0"
/**
 * Pause between two cashier status queries, in milliseconds.
 */
const val RPC_QUERY_INTERVAL = 1000L //1s
/**
 * Upper limit on cashier pay queries. At 1000 ms apart, 15 queries span about 15 seconds.
 */
const val MAX_COUNT_CASHIER_PAY_QUERY = 15
const val ERROR_PURCHASE_LIMIT_REACHED = "ME006050"
