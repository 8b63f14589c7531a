/*
 * Runs the device vibrator for a fixed time in milliseconds and reports the outcome through the
 * sender. The short call uses 40 ms, while the long call and plain vibrate both use 400 ms. All
 * three go through the private vibrate, which answers success once vibration is started and fail
 * with an unknown error if anything throws.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.content.Context
import android.os.Vibrator

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.miniprogram.common.MiniProgramEnv

/**
 * 手机震动 相关接口实现
 */
class VibrateBridgeExtension {

    private val TAG = "VibrateBridgeExtension"

    // 震动间隔短
    private val VIBRATE_SHORT: Int = 40

    // 震动间隔长
    private val VIBRATE_LONG: Int = 400

    /**
     * A failed cast, a missing vibrator service or a SecurityException for a missing permission
     * all land in the catch, so each call sends exactly one of success or fail.
     */
    private fun vibrate(
        time: Int,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        try {
            val systemService = MiniProgramEnv.getApplication().getSystemService(Context.VIBRATOR_SERVICE)
            val vibrator = systemService as Vibrator
            vibrator.vibrate(time.toLong())
            sender.success(null)
        } catch (e: Throwable) {
            GriverH5NGLogUtils.e(TAG, "vibrate", e)
            sender.fail(PelnevanH5NGJSAPIError.unknown())
        }
    }

    /**
     * vibrateShort API实现
     */
    fun vibrateShort(sender: PelnevanH5NGJSAPIInterceptorResultSender) {
        vibrate(VIBRATE_SHORT, sender)
    }

    /**
     * vibrateLong API实现
     */
    fun vibrateLong(sender: PelnevanH5NGJSAPIInterceptorResultSender) {
        vibrate(VIBRATE_LONG, sender)
    }

    /**
     * vibrate API实现
     */
    fun vibrate(
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        vibrate(VIBRATE_LONG, sender)
    }
}
