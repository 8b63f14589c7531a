/*
 * Sub-category result with a nullable catalogue list and a fully-claimed flag that starts false.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GiftSubCategoryResult : RpcResult() {

    var subCatalogueList : MutableList<SubCatalogueVo>? = null

    var isFullyClaimed:Boolean = false
}
