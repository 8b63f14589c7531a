/*
 * Main-category result holding three nullable lists: category names, grouped catalogues and an
 * ungrouped list of main catalogues.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GiftMainCategoryResult : RpcResult() {

    var categories: MutableList<String>? = null

    var groupCatalogueList: MutableList<GroupCatalogue>? = null

    var mainCatalogueList : MutableList<MainCatalogueVO>? = null

}
