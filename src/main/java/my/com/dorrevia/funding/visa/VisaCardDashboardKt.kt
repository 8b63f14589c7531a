@file:JvmName("VisaCardDashboardKt")

package my.com.dorrevia.funding.visa

import android.app.Activity

/** Opens the Visa card dashboard from a home entry (service tile or deep link). */
fun navigateToVisaCardDashboard(navigator: IVisaCardNavigator, activity: Activity) {
    navigator.navigateToDashBoardFromHome(activity)
}
