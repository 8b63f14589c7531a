/*
 * Popup events subtype HomeConsolidatedAction, so they can be passed anywhere an action is
 * accepted.
 */
package my.com.dorrevia.payment.consolidated

interface HomeConsolidatedPopupEvent : HomeConsolidatedAction
