/*
 * Event holding a string list, an integer index, and a flag that defaults to false.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedBannerTpaEvent(val text: List<String>, val resIndex: Int,val useNewDesign: Boolean = false) : HomeConsolidatedBannerEvent
