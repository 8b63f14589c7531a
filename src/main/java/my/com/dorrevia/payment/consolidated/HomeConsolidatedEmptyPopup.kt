/*
 * Stateless marker object that signals the empty popup event.
 */
package my.com.dorrevia.payment.consolidated

data object HomeConsolidatedEmptyPopup : HomeConsolidatedPopupEvent
