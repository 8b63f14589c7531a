/*
 * Colors for transaction history text, turned into color ints by Context.getTextColor.
 */
package my.com.dorrevia.transportation.card.ui.detail

enum class HistoryTextColor {
    BLUE, YELLOW, DARK_GRAY
}
