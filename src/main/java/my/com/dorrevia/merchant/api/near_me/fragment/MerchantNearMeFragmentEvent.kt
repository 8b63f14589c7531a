/*
 * Event type whose only shown variant, RefreshPage, is a stateless singleton object.
 */
package my.com.dorrevia.merchant.api.near_me.fragment

interface MerchantNearMeFragmentEvent {
  object RefreshPage : MerchantNearMeFragmentEvent
}
