/*
 * Implements ICarInsureNavigator by opening a fixed home page through WebViewMicroApp. Hilt
 * creates it through its injectable constructor, and CarInsureNavigatorModule binds it.
 */
package my.com.dorrevia.transportation.carinsure

import android.app.Activity

import javax.inject.Inject

import my.com.dorrevia.common.router.WebViewMicroApp

/**
 *
 * desc:车险相关界面跳转
 *
 */
class CarInsureNavigator @Inject constructor(): ICarInsureNavigator {
    override fun navigateToHome(activity: Activity?) {
        startH5Activity(activity, "https://auto.transit-wallet.example")
    }



    private fun startH5Activity(activity: Activity?, path: String) {
        // The activity may be null and is passed through unchanged.
        WebViewMicroApp.Companion.start(activity = activity, url = path,  map = mapOf(
                "titleBarColor" to "00000000",
        ))
    }
}
