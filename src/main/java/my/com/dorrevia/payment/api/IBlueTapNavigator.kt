package my.com.dorrevia.payment.api

import android.app.Activity
import android.content.Context
import my.com.dorrevia.common.component.INavigator

/**
 * Entry points into the consolidated BlueTap and scan screens; the scan variant also carries
 * source action, source type and widget origin.
 */
interface IBlueTapNavigator : INavigator {
    /**
     * 跳转到 新 BlueTap 页面, 使用合并样式
     * @param nfcLink
     */
    fun navigateToConsolidateBlueTap(context: Context, nfcLink: String)

    /**
     * 跳转到 新 BlueTap 页面, 使用合并样式
     * @param from 来源的action
     * @param type 来源类型
     * @param isFromWidget 来源widget
     */
    fun navigateToConsolidateScan(activity: Activity, from: String, type: String, isFromWidget: Boolean)

}
