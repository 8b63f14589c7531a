/*
 * Stateless singleton that serves as both a page event and an action.
 */
package my.com.dorrevia.payment.consolidated

object HomeConsolidatePagePayCoachMark: HomeConsolidatedPageEvent, HomeConsolidatedAction
