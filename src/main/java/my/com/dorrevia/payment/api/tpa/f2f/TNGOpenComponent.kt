/*
 * Adapts the shared open-component base for QR pay, taking face use from DrabelioAmcsCenter and
 * using a fixed scene type.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.payment.api.common.AbsTNGOpenComponent

@StabilityInferred(parameters = 0)
class TNGOpenComponent(uapWrapper: UapWrapper) : AbsTNGOpenComponent(uapWrapper) {
    override fun useFace(): Boolean {
        // Read on every call, so a changed switch takes effect without rebuilding the component.
        return DrabelioAmcsCenter.isBScanCOpen()
    }

    override fun getSceneType(): String {
        return "ENABLE_QR_PAY"
    }
}
