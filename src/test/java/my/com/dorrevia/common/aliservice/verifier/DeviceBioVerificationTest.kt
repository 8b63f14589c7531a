/*
 * These tests run a verification with a single "deviceBio" step through UapWrapper against a
 * FundingBackend gateway, then follow its screens by hand. Robolectric records started intents but
 * does not launch them, so each test takes the intent its last screen started and builds that
 * activity itself. The chain goes from the host, to DeviceBioProductActivity, to the
 * CompatRuntimeActivity relay, to the payment authentication screen.
 */
package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import com.alibaba.fastjson.JSONObject
import gateway.AliserviceOps
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioPaymentAuthenticationActivity
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity.DeviceBioProductActivity
import my.com.dorrevia.common.view.CompatRuntimeActivity
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Paying by device biometrics: the server's "deviceBio" step opens the payment biometric
 * authentication. The prompt's key lives in the Android Keystore, which can't be had here.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceBioVerificationTest {

    /**
     * JUnit makes a new instance of this class for each test, so each test gets its own backend,
     * which tearDown closes.
     */
    private val backend = FundingBackend()

    @After
    fun tearDown() {
        backend.close()
    }

    @Test
    fun theDeviceBioStepOpensThePaymentBiometricAuthentication() {
        // The products must be registered before startVerify. Each test does this itself.
        UapWrapper.initUap()
        // The id given here is the one startVerify asks the store for, and each test uses its own.
        AliserviceOps.verifications(backend.gateway.store()).create("verify-4", 3, listOf(
            AliserviceOps.Step("deviceBio", JSONObject(), JSONObject())))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The callbacks do nothing here because this test only checks which screen opens.
        UapWrapper.getInstance().startVerify(host, "verify-4", object : UapVerifyCallback {
            override fun onSuccess() {}
            override fun onError(code: String, msg: String) {}
            override fun onCancel(code: String, msg: String) {}
            override fun onAccountLock(msg: String) {}
        })
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        backend.await("the device bio step") { shadowOf(host).peekNextStartedActivity() != null }
        // The started intent is passed in, so the product screen gets the extras the verification
        // gave it.
        val product = Robolectric.buildActivity(DeviceBioProductActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // the product asks for the result through the app's for-result relay screen
        val relay = Robolectric.buildActivity(CompatRuntimeActivity::class.java, shadowOf(product).nextStartedActivity).setup().get()

        // The check stops at the intent, because the biometric screen itself can't run here.
        assertEquals(DeviceBioPaymentAuthenticationActivity::class.java.name,
            shadowOf(relay).nextStartedActivity?.component?.className)
    }

    @Test
    fun cancellingThePaymentBiometricAuthenticationCancelsTheVerificationAndClosesTheProduct() {
        UapWrapper.initUap()
        AliserviceOps.verifications(backend.gateway.store()).create("verify-5", 3, listOf(
            AliserviceOps.Step("deviceBio", JSONObject(), JSONObject())))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This stays empty until one of the callbacks fires. The wait below polls for that.
        var outcome = ""

        UapWrapper.getInstance().startVerify(host, "verify-5", object : UapVerifyCallback {
            override fun onSuccess() { outcome = "passed" }
            override fun onError(code: String, msg: String) { outcome = "error $code" }
            override fun onCancel(code: String, msg: String) { outcome = "cancelled" }
            override fun onAccountLock(msg: String) { outcome = "locked" }
        })
        backend.await("the device bio step") { shadowOf(host).peekNextStartedActivity() != null }
        val product = Robolectric.buildActivity(DeviceBioProductActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val relay = Robolectric.buildActivity(CompatRuntimeActivity::class.java, shadowOf(product).nextStartedActivity).setup().get()

        // the user backs out of the biometric prompt
        shadowOf(relay).receiveResult(shadowOf(relay).nextStartedActivity, Activity.RESULT_CANCELED, null)

        // The cancel result reaches the callback through the backend, so the test polls rather
        // than asserting at once.
        backend.await("the verification result") { outcome.isNotEmpty() }
        assertEquals("cancelled", outcome)
        // Besides reporting the cancel, the product screen finishes itself.
        assertTrue(product.isFinishing)
    }
}
