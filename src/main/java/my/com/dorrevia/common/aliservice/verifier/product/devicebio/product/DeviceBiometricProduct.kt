/*
 * Starts device-biometric verification by handing the framework callback and this product to
 * DeviceBioProductActivity through its static fields, then launching that activity with the
 * incoming message under the "message" extra. The static fields are assigned before the launch,
 * and a later start overwrites both.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.product

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.SecVIModule

import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioProductActivity

class DeviceBiometricProduct : SecVIModule() {
    override fun getProductName(): String {
        // This fixed name is what the framework receives from this product.
        return "deviceBio"
    }

    override fun setProductName() {
    }

    override fun start(context: Context, message: Message, callback: IProduct.ICallback) {
        DeviceBioProductActivity.callback = callback
        DeviceBioProductActivity.deviceBiometricProduct = this

        val intent = Intent(
            context,
            DeviceBioProductActivity::class.java
        )

        intent.putExtra("message", message)
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context, and throws otherwise.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun stop() {
    }
}
