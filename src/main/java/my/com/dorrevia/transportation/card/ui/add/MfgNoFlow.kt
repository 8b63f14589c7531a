/*
 * Pairs the card-number text with whether its field currently has focus.
 */
package my.com.dorrevia.transportation.card.ui.add

data class MfgNoFlow(
    val text: String,
    val hasFocus: Boolean
)
