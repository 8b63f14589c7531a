/*
 * Contract for opening the two e-refund pages; ERefundNavigator forwards the nullable Activity
 * unchanged.
 */
package my.com.dorrevia.transportation.erefund

import android.app.Activity

interface IERefundNavigator {

    /**
     * 跳转到ERefundHome页面
     */
    fun navigateToERefundMainPage(activity: Activity?)

    /**
     * 跳转到ERefundTNGCard页面
     */
    fun navigateToERefundTngCardPage(activity: Activity?)
}
