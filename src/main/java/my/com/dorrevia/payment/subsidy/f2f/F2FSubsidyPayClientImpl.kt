package my.com.dorrevia.payment.subsidy.f2f

import android.app.Application

import com.alipay.iap.android.f2fpay.components.IF2FPayOpenComponent

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.payment.api.common.AbsF2FPayClient
import my.com.dorrevia.payment.api.tpa.f2f.TNGOpenComponent

/**
 * The e-subsidy pay client: a second F2F client, apart from F2FPayClientImpl, that the BScanC
 * bridge opens for subsidy payments and the plugin logs out first on logout.
 */
@Singleton
class F2FSubsidyPayClientImpl @Inject constructor(app: Application) : AbsF2FPayClient(app) {

    override fun createOpenComponent(): IF2FPayOpenComponent {
        if (component == null) {
            component = TNGOpenComponent(UapWrapper.getInstance())
        }
        return component as TNGOpenComponent
    }
}
