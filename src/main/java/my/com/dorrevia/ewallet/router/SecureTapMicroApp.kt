/*
 * Passes the mfaReqId, type and showSuccessDialog query values to the secure tap approval
 * navigator. It uses the client context when no activity is given.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.ISecureTapApprovalNavigator

class SecureTapMicroApp : BaseMicroApp() {

    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>
    ) {
        if (list.size < 2) {
            return
        }
        val mfaReqId = map.get("mfaReqId")
        // A missing showSuccessDialog means true, and any value other than "true" means false. The
        // result is sent as isInAppPayment.
        val showSuccessDialog = map.get("showSuccessDialog")?.toBoolean() ?: true
        val type = map.get("type")
        Hummingbird.provide(ISecureTapApprovalNavigator::class.java)
            .navigateSecureTapApproval(
                context = activity ?: ClientHelper.getClient().context,
                isInAppPayment = showSuccessDialog,
                mfaReqId = mfaReqId,
                type = type
            )
    }
}
