package my.com.dorrevia.common.view.coolingoff

/**
 * The texts of the cooling-off page: why the action was refused, the cases that start a
 * cooling-off period, and the two button labels.
 */
data class CoolingOffModel(
    val title: String,
    val desc: String,
    val subTitle: String,
    val subDesc: List<String>,
    val primaryStr: String,
    val secondaryStr: String
)
