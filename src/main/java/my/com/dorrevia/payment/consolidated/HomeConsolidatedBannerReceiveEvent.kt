/*
 * Event type that carries one text value as a HomeConsolidatedBannerEvent.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedBannerReceiveEvent(val text: String) : HomeConsolidatedBannerEvent
