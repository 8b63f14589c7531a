/*
 * Single-instance gallery-open signal that is both a page event and an action.
 */
package my.com.dorrevia.payment.consolidated

object HomeConsolidatedPageOpenGallery : HomeConsolidatedPageEvent, HomeConsolidatedAction
