package my.com.dorrevia.funding.reload

import android.content.Context

import my.com.dorrevia.common.aliservice.amcs.enterInternationalOptionsSwitch
import my.com.dorrevia.common.aliservice.amcs.internationalDeeplinkSwitch
import my.com.dorrevia.common.component.provider

/**
 * Handles a deeplink that opens international options at a chosen tab.
 */
class ReloadDeeplinkHelper {

    fun navigateToInternationalWithTab(context: Context, map: Map<String, String>) {
        // Both switches must return true; otherwise the call does nothing.
        if (enterInternationalOptionsSwitch() && internationalDeeplinkSwitch()) {
            // The tab entry may be missing, in which case null is passed as the target tab.
            val target = map["tab"]
            provider(IReloadNavigator::class.java).navigateToInternationOptionsWithTab(context, target)
        }
    }
}
