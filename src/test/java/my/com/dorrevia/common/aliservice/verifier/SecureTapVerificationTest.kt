/*
 * Runs a secure-tap verification end to end on a plain host activity. The gateway's store is given
 * a verification whose one step carries the same secret the device saved, and startVerify is
 * called for that id. The test waits for the step's screen to be launched, then builds that
 * TotpActivity from the launched intent. The callback writes one outcome string that the last wait
 * polls, so initUap and the saved secret must be in place before startVerify.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import gateway.AliserviceOps
import my.com.dorrevia.common.aliservice.verifier.product.totp.activity.TotpActivity
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The secure-tap step: a device linked with a secret (saved at linking) answers the
 * server's "secureTap" step with the one-time code of that secret, and the verification passes.
 */
@RunWith(RobolectricTestRunner::class)
class SecureTapVerificationTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun aLinkedDeviceAnswersTheSecureTapStepWithItsCode() {
        UapWrapper.initUap()
        SecureTapUtil.saveSecureTapSecretKey("linked-device-secret-0001")
        AliserviceOps.verifications(backend.gateway.store()).create("verify-2", 3, listOf(
            AliserviceOps.Step("secureTap", JSONObject().fluentPut("keyPhrase", "PAY-ORDER-1"),
                JSONObject().fluentPut("totpSecret", "linked-device-secret-0001"))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Stays empty until a callback fires; each callback writes a different value, so the
        // assertion tells which one ended the flow.
        var outcome = ""

        UapWrapper.getInstance().startVerify(host, "verify-2", object : UapVerifyCallback {
            override fun onSuccess() { outcome = "passed" }
            override fun onError(code: String, msg: String) { outcome = "error $code" }
            override fun onCancel(code: String, msg: String) { outcome = "cancelled" }
            override fun onAccountLock(msg: String) { outcome = "locked" }
        })
        // peek leaves the launched intent queued, so the next line can take it with
        // nextStartedActivity.
        backend.await("the secure tap step") { shadowOf(host).peekNextStartedActivity() != null }
        Robolectric.buildActivity(TotpActivity::class.java, shadowOf(host).nextStartedActivity).setup()

        backend.await("the verification result") { outcome.isNotEmpty() }
        assertEquals("passed", outcome)
    }
}
