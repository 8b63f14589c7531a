/*
 * Marker interface for page-level events; it declares no members.
 */
package my.com.dorrevia.payment.consolidated

interface HomeConsolidatedPageEvent
