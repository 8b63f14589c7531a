/*
 * Leaf of the category tree, with an id that defaults to -1 and a nullable name.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.io.Serializable

data class BnmMerchantSubCategory(
    var id: Int = -1,
    var bnmMerchantSubCategoryName: String? = null
): Serializable
