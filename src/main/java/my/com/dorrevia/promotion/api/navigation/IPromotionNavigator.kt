package my.com.dorrevia.promotion.api.navigation

import android.content.Context

/**
 * Opens the GO Yang (shake to win) page: type 0 is the guide, 1 the shake.
 */
interface IPromotionNavigator {
    fun navigateToGoYangPage(context: Context, type: Int)
}
