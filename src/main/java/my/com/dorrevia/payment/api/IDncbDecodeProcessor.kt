package my.com.dorrevia.payment.api

import androidx.appcompat.app.AppCompatActivity
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.model.QrDecodeRpcResult

/**
 * Handles a decoded DNCB QR result, split into static and dynamic codes. Each call gets the
 * current activity, and restartCallBack runs when handling fails so the caller can restart
 * scanning.
 */
interface IDncbDecodeProcessor : IPrototype {


    /**
     * 静态 DNCB 输入权责
     * @param activity 当前的Act
     * @param response 解析二维码返回值
     * @param restartCallBack 解析失败的回调
     */
    fun handleDncbStatic(
        activity: AppCompatActivity,
        response: QrDecodeRpcResult,
        restartCallBack: (() -> Unit)
    )

    /**
     * 动态DNCB 输入权责
     * @param activity 当前的Act
     * @param response 解析二维码返回值
     * @param restartCallBack 解析失败的回调
     */
    fun handleDncbDynamic(
        activity: AppCompatActivity,
        response: QrDecodeRpcResult,
        restartCallBack: (() -> Unit),
    )
}
