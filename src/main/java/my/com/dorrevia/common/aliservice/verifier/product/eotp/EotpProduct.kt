package my.com.dorrevia.common.aliservice.verifier.product.eotp

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.SecVIModule

/**
 * Verification module registered under "emailOtp": hands the step to the email OTP screen.
 */
class EotpProduct : SecVIModule() {

    override fun start(context: Context, message: Message, callback: IProduct.ICallback) {
        // Kept on the screen's companion because an Intent carries only parcelable or
        // serializable extras; a second start replaces the first caller's callback.
        EotpActivity.callback = callback
        EotpActivity.eotpProduct = this
        val intent = Intent(context, EotpActivity::class.java)
        intent.putExtra("message", message)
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
        return "emailOtp"
    }
}
