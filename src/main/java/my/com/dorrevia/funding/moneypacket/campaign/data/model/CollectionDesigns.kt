/*
 * Wraps a single design id string, which is non-null and has no default.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

data class CollectionDesigns(
   val designId:String
)
