package my.com.dorrevia.transportation.pnpl

import android.app.Activity

import javax.inject.Inject

import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceActivity

/**
 * SOS Balance 页面导航服务实现
 *
 * 调用 SosBalanceActivity.start 执行实际的页面跳转。
 */
class SosBalanceNavigator @Inject constructor() : ISosBalanceNavigator {
    /**
     * 导航到 SOS Balance 页面
     *
     * 接收调用者传入的 Activity 参数，执行 SosBalanceActivity.start 跳转。
     */
    override fun navigateToSosBalance(activity: Activity) {
        // Delegates to SosBalanceActivity.start, so the caller's Activity becomes the launch
        // context and callers never build the intent.
        SosBalanceActivity.start(activity)
    }
}
