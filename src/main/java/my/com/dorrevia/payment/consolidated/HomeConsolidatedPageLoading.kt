/*
 * Carries a show flag for loading and can be sent as a page event or as an action.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedPageLoading(val show: Boolean) : HomeConsolidatedPageEvent,
    HomeConsolidatedAction
