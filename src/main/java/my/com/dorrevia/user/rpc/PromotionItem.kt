/*
 * One promotion entry; savingsAmount is a string, not a number.
 */
package my.com.dorrevia.user.rpc

class PromotionItem {

    var promotionName: String? = null
    var promotionType: String? = null
    var savingsAmount: String? = null
}
