/*
 * Supplies the face-to-face pay SDK with a device id taken from the app's utdidForSDK value.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.alipay.iap.android.f2fpay.extension.IF2FPayDeviceIdGenerator

import my.com.dorrevia.common.aliservice.amcs.utdidForSDK

@StabilityInferred(parameters = 1)
public class TNGDeviceIdGeneratorImpl : IF2FPayDeviceIdGenerator {
    /**
     * The context argument is ignored.
     */
    override fun generateDeviceId(context: Context): String =
        utdidForSDK
}
