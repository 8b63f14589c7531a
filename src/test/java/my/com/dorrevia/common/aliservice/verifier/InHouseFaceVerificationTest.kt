package my.com.dorrevia.common.aliservice.verifier

import android.app.Activity
import my.com.dorrevia.ewallet.clearRegistry
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.verifyidentity.base.product.IProduct
import com.miridex.fv.ui.FaceAuthActivity
import gateway.AliserviceOps
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.view.contingency.SingleButtonImgActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.MiriDexWrapper
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.InHouseFaceProductActivity
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The face step: the server's "inHouseFace" step (its face verification and check items)
 * starts the face engine the start set up, which opens its capture screen. The capture itself
 * needs a camera and the face service, which can't be had. The engine takes its parts from the
 * app's Hilt graph, so the start (HiltApp) runs first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class InHouseFaceVerificationTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // The start registered the user part's storages; the backend's signed-in user takes their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        backend.close()
        // each test's HiltApp start registers the process-wide parts again
        clearRegistry()
    }

    @Test
    fun theFaceStepOpensTheFaceCaptureScreen() {
        UapWrapper.initUap()
        // as the start's SimpleMainProcessOnlyStartUp does (a second call is ignored)
        MiriDexWrapper.initInHouseLibrary(backend.app)
        AliserviceOps.verifications(backend.gateway.store()).create("verify-3", 3, listOf(
            AliserviceOps.Step("inHouseFace", JSONObject().fluentPut("verificationId", "fv-1")
                .fluentPut("externalId", "ext-1").fluentPut("externalAuthToken", "token-1")
                .fluentPut("checkItems", """[{"checkItem":"LIVENESS","requiredImages":["FACE"]}]"""),
                JSONObject().fluentPut("verificationId", "fv-1"))))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        UapWrapper.getInstance().startVerify(host, "verify-3", object : UapVerifyCallback {
            override fun onSuccess() {}
            override fun onError(code: String, msg: String) {}
            override fun onCancel(code: String, msg: String) {}
            override fun onAccountLock(msg: String) {}
        })
        backend.await("the face step") { shadowOf(host).peekNextStartedActivity() != null }
        val product = Robolectric.buildActivity(InHouseFaceProductActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        assertEquals(FaceAuthActivity::class.java.name, shadowOf(product).nextStartedActivity?.component?.className)
    }

    @Test
    fun withoutAMessageTheContingencyPageShowsAndTheStepIsCancelled() {
        var result = 0
        InHouseFaceProductActivity.callback = IProduct.ICallback { _, response -> result = response.result }

        val product = Robolectric.buildActivity(InHouseFaceProductActivity::class.java).setup().get()

        assertEquals(SingleButtonImgActivity::class.java.name, shadowOf(product).nextStartedActivity?.component?.className)
        assertEquals(1003, result)
        assertTrue(product.isFinishing)
    }
}
