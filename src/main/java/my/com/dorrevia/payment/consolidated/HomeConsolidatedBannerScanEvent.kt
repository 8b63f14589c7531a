/*
 * Event carrying a text, a string list, and two flags that default to false.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedBannerScanEvent(
  val text: String,
  val list: List<String>,
  val useNewDesign: Boolean = false,
  val useNewMultilingual: Boolean = false
) : HomeConsolidatedBannerEvent
