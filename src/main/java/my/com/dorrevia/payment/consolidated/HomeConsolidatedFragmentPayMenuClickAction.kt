/*
 * Stateless pay-menu click event; as a data object it has one instance.
 */
package my.com.dorrevia.payment.consolidated

data object HomeConsolidatedFragmentPayMenuClickAction : HomeConsolidatedFragmentEvent
