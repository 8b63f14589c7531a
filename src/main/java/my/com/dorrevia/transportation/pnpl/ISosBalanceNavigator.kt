package my.com.dorrevia.transportation.pnpl

import android.app.Activity

/**
 * SOS Balance 页面导航服务接口
 *
 * 供其他模块调用，触发跳转到 SOS Balance Activity。
 */
interface ISosBalanceNavigator {
    /**
     * 导航到 SOS Balance 页面
     *
     * @param activity 当前 Activity，用于执行页面跳转
     */
    fun navigateToSosBalance(activity: Activity)
}
