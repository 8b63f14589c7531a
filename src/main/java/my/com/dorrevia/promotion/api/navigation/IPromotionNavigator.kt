package my.com.dorrevia.promotion.api.navigation

import android.content.Context
import my.com.dorrevia.common.component.IPrototype

/**
 * Opens the GO Yang (shake to win) page: type 0 is the guide, 1 the shake.
 */
interface IPromotionNavigator : IPrototype {
    fun navigateToGoYangPage(context: Context, type: Int)
}
