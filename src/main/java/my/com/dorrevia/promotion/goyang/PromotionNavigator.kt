/*
 * Opens GoYangMainActivity and passes type as an Int extra under key_fragment_type. Any reader of
 * that extra must use the same key and type.
 */
package my.com.dorrevia.promotion.goyang

import android.content.Context
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.promotion.api.navigation.IPromotionNavigator

class PromotionNavigator : IPromotionNavigator {

    override fun navigateToGoYangPage(context: Context, type: Int) {
        context.navigateTo(GoYangMainActivity::class.java) {
            it.putExtra("key_fragment_type", type)
        }
    }

}
