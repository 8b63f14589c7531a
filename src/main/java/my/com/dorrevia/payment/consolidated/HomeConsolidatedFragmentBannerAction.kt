/*
 * Event that carries a banner action string from the fragment.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedFragmentBannerAction(val action: String) : HomeConsolidatedFragmentEvent
