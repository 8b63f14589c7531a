/*
 * Named group of main catalogues with a title message key, typed as a TngResult.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.opmpaasexpress.TngResult

class GroupCatalogue : TngResult{

    var groupName: String? = null

    var titleMsgKey : String? = null

    var mainCatalogueVOS : MutableList<MainCatalogueVO>? = null

}
