/*
 * Plugs the in-house face check into the verify-identity module framework under the product name
 * "inHouseFace". On start, it hands the framework callback and itself to the activity, then
 * launches that activity with the incoming message as an extra.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.product

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alipay.mobile.verifyidentity.base.message.Message
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.alipay.mobile.verifyidentity.base.product.SecVIModule

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.InHouseFaceProductActivity

class InHouseFaceProduct : SecVIModule() {
    override fun getProductName(): String {
        return "inHouseFace"
    }

    override fun setProductName() {}
    override fun start(context: Context, message: Message, callback: IProduct.ICallback) {
        // Both values go into static fields on the activity before it starts, so the activity can
        // report back through the framework callback.
        InHouseFaceProductActivity.callback = callback
        InHouseFaceProductActivity.inHouseFaceProduct = this

        val intent = Intent(context, InHouseFaceProductActivity::class.java)
        intent.putExtra("message", message)
        // Android refuses to start an activity from a non-Activity context, such as an application
        // context, unless the activity gets a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun stop() {}
}
