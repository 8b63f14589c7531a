/*
 * Lists the four states a tooltip can be given.
 */
package my.com.dorrevia.uikit_v2.guidedui.common.model

enum class ToolTipsState {
    DEFAULT,
    ALERT,
    PENDING,
    INVERTED
}
