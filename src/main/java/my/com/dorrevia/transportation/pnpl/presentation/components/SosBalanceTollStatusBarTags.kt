/*
 * Holds the test tag string shared by the status bar and the tests that look it up.
 */
package my.com.dorrevia.transportation.pnpl.presentation.components

object SosBalanceTollStatusBarTags {
    const val STATUS_BAR = "status_bar_test_tag"
}
