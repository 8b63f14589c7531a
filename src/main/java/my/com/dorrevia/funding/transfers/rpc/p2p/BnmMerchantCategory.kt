/*
 * Pairs a merchant category id and name with its sub-categories; the id defaults to -1 and the
 * list to null.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

data class BnmMerchantCategory(
    var id: Int = -1,
    var bnmMerchantCategoryName: String? = null,
    var bnmMerchantSubCategories: List<BnmMerchantSubCategory>? = null
): Serializable
