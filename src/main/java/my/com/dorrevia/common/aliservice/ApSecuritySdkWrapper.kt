package my.com.dorrevia.common.aliservice

import android.content.Context
import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk
import my.com.dorrevia.common.util.LogUtils

/**
 * 设备风控 token（apdid token），随 RPC 环境信息与风控请求一起上报。
 */
object ApSecuritySdkWrapper {

    /** The device's current risk token, "" when none could be had. */
    @JvmStatic
    fun getResultToken(context: Context): String =
        try {
            APSecuritySdk.getInstance(context).tokenResult?.apdidToken ?: ""
        } catch (e: Exception) {
            LogUtils.e(e, true)
            ""
        }

    /** Asks the SDK for a fresh token for this device (at start, off the main thread). */
    fun reportDeviceApi(context: Context) {
        APSecuritySdk.getInstance(context).initToken(HashMap()) {
            LogUtils.i("reportDeviceApi token ready")
        }
    }
}
