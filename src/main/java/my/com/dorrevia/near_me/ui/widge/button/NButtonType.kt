/*
 * Three size variants; nButtonAttr uses them only for text-icon spacing.
 */
package my.com.dorrevia.near_me.ui.widge.button

sealed class NButtonType {
    object Small : NButtonType()

    object Medium : NButtonType()

    object Large : NButtonType()
}
