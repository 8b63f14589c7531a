/*
 * Marker interface with no members; its implementers also count as HomeConsolidatedAction values.
 */
package my.com.dorrevia.payment.consolidated

interface HomeComposeBannerShowEvent : HomeConsolidatedAction
