/*
 * Fragment event that carries the nfcLink string given by the sender.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedFragmentPayNfcLinkAction(val nfcLink: String) : HomeConsolidatedFragmentEvent
