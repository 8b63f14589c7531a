/*
 * Implements INearMeNavigation by looking up the promotion or home navigator through provider on
 * each call and delegating to it. The class keeps no state of its own.
 */
package my.com.dorrevia.common.navigation

import android.app.Activity
import android.content.Context
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.home.api.IHomeNavigator
import my.com.dorrevia.promotion.api.navigation.IPromotionNavigator
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NearMeNavigation @Inject constructor(): INearMeNavigation {
    /**
     * Context and type are passed through unchanged.
     */
    override fun navigateToGoYangPage(context: Context, type: Int) {
        val iPromotionNavigator = provider(IPromotionNavigator::class.java)
        iPromotionNavigator.navigateToGoYangPage(context,type)
    }

    override fun navigateToHomeActivity(activity: Activity) {
        val iHomeNavigator = provider(IHomeNavigator::class.java)
        iHomeNavigator.navigateToHomePage(activity)
    }


}
