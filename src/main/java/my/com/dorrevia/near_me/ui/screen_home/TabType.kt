/*
 * Three home tabs, each tied to a fixed tabName string.
 */
package my.com.dorrevia.near_me.ui.screen_home

enum class TabType(val tabName: String) {
    EXPLORE("nav_explore"),
    MY_VOUCHER("nav_my_voucher"),
    ACTIVITY("nav_activity")
}
