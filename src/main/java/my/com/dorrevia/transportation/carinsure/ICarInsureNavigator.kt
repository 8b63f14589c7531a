/*
 * Contract for opening the car-insure home screen; the Activity may be null.
 */
package my.com.dorrevia.transportation.carinsure

import android.app.Activity

/**
 *
 * desc:模块代码的接口
 *
 */
interface ICarInsureNavigator {
    fun navigateToHome(activity: Activity?)
}
