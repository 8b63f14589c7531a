/*
 * Declares navigation calls for the home page, an error screen, a regional home screen and a
 * near-me route, plus the Boolean query shellBeanModuleEmergency.
 */
package my.com.dorrevia.home.api

import android.app.Activity
import android.content.Context
import my.com.dorrevia.common.component.IPrototype

interface IHomeNavigator : IPrototype {

    fun navigateToHomePage(activity: Activity, purpose: String? = null)

    fun navigateToDuitnowCbSGUserError(activity: Activity)

    fun navigateToCbHomeActivity(context: Context, regionCode: String)

    fun navigateNearMe(context: Context, route: String)

    fun shellBeanModuleEmergency(): Boolean
}
