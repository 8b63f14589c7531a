/*
 * Provides the face-to-face pay SDK client with its open component, building one TNGOpenComponent
 * on the first request and returning that same instance afterwards.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import androidx.compose.runtime.internal.StabilityInferred

import com.alipay.iap.android.f2fpay.components.IF2FPayOpenComponent

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.payment.api.common.AbsF2FPayClient

@Singleton
@StabilityInferred(parameters = 0)
class F2FPayClientImpl @Inject constructor(): AbsF2FPayClient() {

    override fun createOpenComponent(): IF2FPayOpenComponent {
        // The inherited component field keeps the instance, so later calls skip construction and
        // reuse it.
        if (component == null) {
            component = TNGOpenComponent(UapWrapper.getInstance())
        }
        return component as TNGOpenComponent
    }
}
