/*
 * Declares the navigation actions: opening the home activity, and opening a page chosen by an
 * integer type.
 */
package my.com.dorrevia.common.navigation

import android.app.Activity
import android.content.Context

interface  INearMeNavigation{
    fun navigateToHomeActivity(activity: Activity)
    fun navigateToGoYangPage(context: Context, type: Int)
}
