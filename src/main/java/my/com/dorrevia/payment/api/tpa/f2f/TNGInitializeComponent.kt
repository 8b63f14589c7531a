/*
 * Extends the SDK's default initialization. After the default setup runs, it installs an AES OTP
 * interceptor built from the build-config key and IV_STRING, then registers a callback for the
 * results.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import androidx.compose.runtime.internal.StabilityInferred

import com.alipay.iap.android.f2fpay.client.IF2FPayClient
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayInitializeCallback
import com.alipay.iap.android.f2fpay.components.defaults.DefaultInitializeComponent
import com.alipay.iap.android.f2fpay.extension.impl.AesCipherOtpInitializeInterceptor
import com.alipay.iap.android.f2fpay.logger.BehaviorLogger
import com.alipay.iap.android.f2fpay.otp.OtpInitResult

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.payment.api.tpa.spm.TPAUserIdTracker

/**
 * OTP success notifies TPAUserIdTracker; failures and OTP info changes are sent to BehaviorLogger.
 */
@StabilityInferred(parameters = 0)
class TNGInitializeComponent : DefaultInitializeComponent() {
    override fun initialize(client: IF2FPayClient?) {
        super.initialize(client)

        setInitializeInterceptor(
            AesCipherOtpInitializeInterceptor(
                ClientHelper.tngBuildConfig.otpAesKey,
                IV_STRING
            )
        )

        addInitializeCallback(object : IF2FPayInitializeCallback {
            override fun onInitializeOtpSucceed() {
                TPAUserIdTracker.onInitializeComponent()
            }

            override fun onInitializeFailed(s: String) {
                BehaviorLogger.newLogger("TNGD_APP.F2FPayOTP.INIT_FAILED")
                    .addParams("errorMessage", s)
                    .event()
            }

            override fun onOtpInfoChanged(otpInitResult: OtpInitResult) {
                BehaviorLogger.newLogger("TNGD_APP.F2FPayOTP")
                    .addParams("otpInitResult", otpInitResult.toJson())
                    .event()
            }
        })
    }
}
