/*
 * Defines the string key "stateSelector" for this screen's state selector.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

const val EXTRA_STATE_SELECTOR = "stateSelector"
