/*
 * Page event that carries the HomeConsolidatedType value for the changed page.
 */
package my.com.dorrevia.payment.consolidated

class HomeConsolidatedPageChanged(val type: HomeConsolidatedType) : HomeConsolidatedPageEvent
