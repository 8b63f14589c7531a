/*
 * Both tests create a verification whose only step is "emailOtp." In that step, the first JSON
 * object is what the screen receives and the second holds the code the store expects, "246810."
 * Each test waits for the host to start the OTP screen, builds it from that intent, types the
 * matching code and presses confirm. It then polls until a callback reports the outcome. The
 * second test rebuilds the screen once before typing, to show the step still completes after a
 * configuration change.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.alibaba.fastjson.JSONObject
import gateway.AliserviceOps
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.eotp.EotpActivity
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Identity verification as the start sets it up (UapWrapper.initUap registers the products): the
 * server's email OTP step opens its screen, the code typed there is sent, and the caller hears
 * that the verification passed.
 */
@RunWith(RobolectricTestRunner::class)
class EmailOtpVerificationTest {

    /**
     * JUnit makes a new instance for each test, so each test has its own backend, closed in
     * tearDown.
     */
    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun theEmailOtpStepPassesWithTheCodeTypedOnItsScreen() {
        // This registers the verification products, which startVerify needs to open the email OTP
        // screen.
        UapWrapper.initUap()
        // The code typed below matches the "otpCode" stored here. That match is why the expected
        // outcome is "passed."
        AliserviceOps.verifications(backend.gateway.store()).create("verify-1", 3, listOf(
            AliserviceOps.Step("emailOtp",
                JSONObject().fluentPut("maskedEmail", "a***@mail.example").fluentPut("mfaTokenId", "mfa-1"),
                JSONObject().fluentPut("otpCode", "246810"))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each callback writes a different string, so the assertion tells a pass apart from an
        // error, a cancel or a lock.
        var outcome = ""

        UapWrapper.getInstance().startVerify(host, "verify-1", object : UapVerifyCallback {
            override fun onSuccess() { outcome = "passed" }
            override fun onError(code: String, msg: String) { outcome = "error $code" }
            override fun onCancel(code: String, msg: String) { outcome = "cancelled" }
            override fun onAccountLock(msg: String) { outcome = "locked" }
        })
        // Peeking leaves the intent queued for nextStartedActivity on the next line.
        backend.await("the email OTP screen") { shadowOf(host).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The code goes into the screen's own field, and the confirm button sends it.
        screen.findViewById<EditText>(R.id.et_eotp_code).setText("246810")
        screen.findViewById<Button>(R.id.btn_eotp_confirm).performClick()

        // The result reaches the callback through the backend, so the test polls until outcome is
        // no longer empty.
        backend.await("the verification result") { outcome.isNotEmpty() }
        assertEquals("passed", outcome)
    }

    @Test
    fun theEmailOtpStepStillPassesWhenItsScreenIsRecreatedByARotation() {
        UapWrapper.initUap()
        AliserviceOps.verifications(backend.gateway.store()).create("verify-2", 3, listOf(
            AliserviceOps.Step("emailOtp",
                JSONObject().fluentPut("maskedEmail", "a***@mail.example").fluentPut("mfaTokenId", "mfa-2"),
                JSONObject().fluentPut("otpCode", "246810"))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var outcome = ""

        UapWrapper.getInstance().startVerify(host, "verify-2", object : UapVerifyCallback {
            override fun onSuccess() { outcome = "passed" }
            override fun onError(code: String, msg: String) { outcome = "error $code" }
            override fun onCancel(code: String, msg: String) { outcome = "cancelled" }
            override fun onAccountLock(msg: String) { outcome = "locked" }
        })
        backend.await("the email OTP screen") { shadowOf(host).peekNextStartedActivity() != null }
        // recreate() destroys the activity and builds a new instance, as a rotation does. get()
        // returns that new instance, so the views found below belong to the rebuilt screen.
        val screen = Robolectric.buildActivity(EotpActivity::class.java, shadowOf(host).nextStartedActivity).setup().recreate().get()
        screen.findViewById<EditText>(R.id.et_eotp_code).setText("246810")
        screen.findViewById<Button>(R.id.btn_eotp_confirm).performClick()

        backend.await("the verification result") { outcome.isNotEmpty() }
        // The pass shows the rebuilt screen still has what it needs to send the code for this
        // verification.
        assertEquals("passed", outcome)
    }
}
