/*
 * Navigator contract for opening the insurance home page from a possibly null activity.
 */
package my.com.dorrevia.funding.aiainsurance

import android.app.Activity

import my.com.dorrevia.common.component.INavigator

interface IAIAInsuranceNavigator : INavigator {
    /**
     * 跳转AIAins页面
     */
    fun navigateToHome(activity: Activity?)

}
