/*
 * Places the popup above (TOP) or below (BOTTOM) its target.
 */
package my.com.dorrevia.common.coachmark

enum class PopupDirection {
    TOP, BOTTOM
}
