/*
 * SME cashier order that adds one extendInfo string, starting empty rather than null.
 */
package my.com.dorrevia.payment.api.bean.cashier

class SmeCashierOrder : BaseCashierOrder() {
    var extendInfo: String? = ""
}
