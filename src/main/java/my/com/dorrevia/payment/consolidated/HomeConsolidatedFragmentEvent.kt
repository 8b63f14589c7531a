/*
 * Marker interface for fragment-level events; it declares no members.
 */
package my.com.dorrevia.payment.consolidated

interface HomeConsolidatedFragmentEvent
