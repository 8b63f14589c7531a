package my.com.dorrevia.payment.consolidated

/**
 * One tab of the consolidated page: its position in the tab bar and its title.
 */
data class HomeConsolidatedType(val index: Int, val title: String)
