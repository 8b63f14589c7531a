/*
 * Lists failures of the tap flow, each with a numeric string code and a fixed English message.
 */
package my.com.dorrevia.transportation.card.ui.tap

enum class NFCError(val code: String, val message: String) {
    PAGE_CLOSE("1000", "User Close Page"),
    USER_CANCELLED("1001", "User Cancelled"),
    PURCHASE_FAILED("1002", "Product Purchase Failed")
}
