package my.com.dorrevia.common.view.timezone

/**
 * The texts and image of the time-zone error screen: a title and description, a sub-title over the
 * steps (each step may carry the span markup annotatedString reads), and the two button labels.
 */
data class TimezoneFailInfo(
    val icon: Int,
    val title: String,
    val desc: String,
    val subTitle: String?,
    val subDescList: List<String>,
    val primaryStr: String,
    val secondaryStr: String,
)
