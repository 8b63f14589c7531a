/*
 * Promotion summary holding a numeric total, its formatted text, and the item list.
 */
package my.com.dorrevia.user.rpc

class Promotion {

    var totalPromoLocalAmount: Int? = null
    var formattedTotalPromoLocalAmount: String? = null
    var promotionItems: List<PromotionItem>? = null
}
