/*
 * Close event carrying a HomeConsolidatedType that is both a page event and an action.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedPageCloseEvent(val type: HomeConsolidatedType) : HomeConsolidatedPageEvent,
    HomeConsolidatedAction
