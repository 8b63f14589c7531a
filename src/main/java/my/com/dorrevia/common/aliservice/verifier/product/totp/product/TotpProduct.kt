/*
 * Launches the SecureTap TOTP verification screen for the verify-identity framework. start stores
 * the callback and this product in static fields on TotpActivity, then opens the activity with the
 * message as an extra. stop and setProductName do nothing.
 */
package my.com.dorrevia.common.aliservice.verifier.product.totp.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.SecVIModule
import my.com.dorrevia.common.aliservice.verifier.product.totp.activity.TotpActivity

class TotpProduct : SecVIModule() {

    override fun start(context: Context, message: Message, callback: IProduct.ICallback) {
        // These statics are set before the activity starts, and a later start replaces them.
        TotpActivity.callback = callback
        TotpActivity.totpProduct = this
        val intent = Intent(context, TotpActivity::class.java)
        intent.putExtra("message", message)
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun stop() {

    }

    override fun setProductName() {
    }

    override fun getProductName(): String {
        return "secureTap"
    }
}
