/*
 * Selects whether SegmentedDivider runs its dashes along the width or the height.
 */
package my.com.dorrevia.merchant.near_me.main.ui.banner

enum class Orientation {
    Horizontal,
    Vertical
}
