/*
 * Navigation contract for card screens. It covers reaching the dashboard from profile or home,
 * opening the digital PIN page with an optional tracking id, and following deep links that carry
 * string extras.
 */
package my.com.dorrevia.funding.visa

import android.app.Activity
import my.com.dorrevia.common.component.INavigator

interface IVisaCardNavigator : INavigator {

    fun navigateToDashBoardFromProfile(act: Activity)

    fun navigateToDigitalPin(act: Activity,trackingId:String?)

    fun navigateByDeeplink(act: Activity, extra: Map<String, String>)

    /**
     * Both callbacks are optional and default to null, so callers may pass neither, one or both.
     */
    fun navigateToDashBoardFromHome(act: Activity,
                                    apiRequestSuccessCloseScanPage: (() -> Unit)? = null,
                                    apiRequestFailCloseVisaActiveDialog: (() -> Unit)? = null)
}
