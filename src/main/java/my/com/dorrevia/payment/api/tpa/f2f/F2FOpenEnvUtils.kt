package my.com.dorrevia.payment.api.tpa.f2f

import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult

/**
 * Holds the switch-on session between the SDK's verifier call and the screen that verifies the
 * user (PIN or biometrics) and sends the switch-on request back through the session's callback.
 */
object F2FOpenEnvUtils {

    /**
     * What the SDK passed to verifySwitchOnF2FPay. businessNo is the number the check-open result
     * names for this opening, read from its extendInfo ("" when absent).
     */
    class F2fSession(
        @JvmField val checkOpenResult: F2fpayCheckOpenResult?,
        val callback: IF2FPaySwitchOnVerifier.Callback
    ) {
        val businessNo: String
            get() = checkOpenResult?.extendInfo?.get("businessNo") ?: ""
    }

    @Volatile
    private var session: F2fSession? = null

    @JvmStatic
    fun saveSession(session: F2fSession) {
        this.session = session
    }

    @JvmStatic
    fun getSession(): F2fSession? = session

    /**
     * Replaces the held session; null drops it.
     */
    @JvmStatic
    fun reset(session: F2fSession?) {
        this.session = session
    }
}
