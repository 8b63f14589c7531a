package my.com.dorrevia.transportation.parking

import android.app.Activity
import android.content.Intent

/**
 * 停车业务相关Nav统一出口interface
 * A)首页
 * B)LPR
 */
interface IParkingNavigator {

    /**
     * 跳转停车首页
     * @param id: 可选的id参数，附加到链接中
     */
    fun navigateToHome(activity: Activity?, id: String? = null)

    /**
     * 跳转停车M版页面
     */
    fun navigateToHomeM(activity: Activity?)

    /**
     * 跳转车牌识别页面
     * @param isFromAddVehicle: 是否从[停车页-添加车牌页面-扫描车牌]跳转
     */
    fun navigateToLpr(activity: Activity, isFromAddVehicle: Boolean = false)

    /**
     * 通过deeplink跳转添加车牌页面
     */
    fun navigateToLprAddVehicleByDeeplink(activity: Activity)

    /**
     * 跳转添加车牌页面，结果通过resultBlock回调
     */
    fun navigateToLprAddVehicleWithResult(activity: Activity, resultBlock: (requestCode: Int?, data: Intent?) -> Unit)
}
