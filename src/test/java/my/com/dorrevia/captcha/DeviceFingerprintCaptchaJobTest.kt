package my.com.dorrevia.captcha

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import com.aliyun.TigerTally.captcha.core.TTCaptchaError
import com.torlador.networksdk.apisix.ApiSixChain
import com.torlador.networksdk.apisix.captcha.CaptchaWorkerProvider
import com.torlador.networksdk.apisix.interceptor.DefaultCaptchaInterceptor
import com.torlador.networksdk.common.interceptor.ConvertorInterceptor
import com.torlador.networksdk.common.model.NetworkChain
import com.torlador.networksdk.common.model.NetworkChainImpl
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkChainType
import com.torlador.networksdk.common.model.NetworkInterceptor
import com.torlador.networksdk.common.model.NetworkMobileEnvInfo
import com.torlador.networksdk.common.model.NetworkMobileInfo
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponse
import com.torlador.networksdk.common.model.exception.CancelException
import com.torlador.networksdk.common.model.exception.CaptchaException
import gateway.AliserviceOps
import gateway.Firewall
import gateway.GatewayServer
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.aliservice.quake.CaptchaNeededException
import my.com.dorrevia.common.device.DeviceManager
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.common.internal.networksdk.captcha.CaptchaHandler
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.repository.MerchantReviewTask
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.UserJobs
import my.com.dorrevia.user.model.RegistrationMobileModel
import my.com.dorrevia.user.model.ResponseModel
import org.junit.After
import org.junit.AfterClass
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 12 as the start sets it up. The fingerprint SDK (SimpleMainProcessOnlyStartUp) collects the
 * device's data, which a page asks for through tngdGetDeviceInfo. The WAF captcha (CaptchaInitializer,
 * and CaptchaHandler in the network SDK's ApiSix chain) guards the REST calls the remote config names
 * (captcha_switch, and captcha_url's default: the review submit), and over mPaaS the phone check
 * (QuakeCaptchaManager). The gateway's Firewall stands for the WAF that challenges a call; the
 * stand-in captcha can't be solved.
 * The fingerprint SDK and the config center keep their state per process, so this class runs in a
 * sandbox of its own (its instrumentedPackages set it apart), standing for a fresh process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.captcha"])
class DeviceFingerprintCaptchaJobTest {

    companion object {
        private lateinit var gateway: GatewayServer

        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
        }
    }

    /** Each HiltApp start registers the plugins' services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        clearRegistry()
    }

    @Test
    fun aPageGetsTheDeviceDataTheStartedFingerprintSdkCollectsForThisDevice() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(Activity::class.java).setup()
        val replies = LinkedBlockingQueue<JSONObject>()
        val callback = object : BridgeCallback {
            override fun sendJSONResponse(data: JSONObject) { replies.add(data) }
            override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) { replies.add(data) }
            override fun sendBridgeResponse(response: BridgeResponse) { replies.add(response.get()) }
        }

        assertTrue(PelnevanManager.callBridge("tngdGetDeviceInfo", TngBridgeApiContext(), JSONObject(), callback))
        UserJobs.awaitMain { replies.isNotEmpty() }

        val reply = replies.poll()!!
        assertTrue(reply.getBooleanValue("success"))
        val device = reply.getJSONObject("deviceInfoMap")
        assertEquals(app.packageName, device.getString("AA1"))
        assertEquals(DeviceManager().getDeviceID(app), device.getString("AA6"))
    }

    /** The remote config as the gateway publishes it, fetched as the splash's initConfig does. */
    private fun publish(key: String, value: Any) {
        AliserviceOps.configs(gateway.store()).put(key, value)
        val fetched = CountDownLatch(1)
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = fetched.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = fetched.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue(fetched.await(15, TimeUnit.SECONDS))
    }

    /**
     * The review sheet's submit (MerchantReviewTask.merchantReviewSubmit) through the ApiSix chain's
     * convertor and captcha steps, the captcha step with the handler the start installed. The steps
     * before and after them (path, headers, signature, the OkHttp send) are built of hidden strings,
     * which the stand-in gives as numbers; the path is set and the call sent here as those steps do.
     * It runs off the main thread, as the review sheet's call does (the repository's IO dispatcher).
     */
    private fun submitReview(): Future<NetworkResponse> {
        val method = MerchantReviewTask::class.java.getMethod("merchantReviewSubmit", MerchantReviewSubmitRequest::class.java)
        val review = MerchantReviewSubmitRequest().apply {
            merchantId = "216620000000000000001"
            starCount = "5"
            reviewContent = "Fast and friendly"
            reviewToken = "RT1"
        }
        @Suppress("UNCHECKED_CAST")
        val detail = NetworkRequestDetail(hostUrl = gateway.restUrl(), rawRequest = review,
            requestPath = "/merchant/review/submit", responseClassType = method.returnType as Class<NetworkResponse>,
            timestamp = System.currentTimeMillis().toString(), method = method, args = listOf(review))
        val info = NetworkChainInfo(mobileInfo = NetworkMobileInfo("l", "a", "s", "p", false, true, "1.0", "en",
            NetworkMobileEnvInfo(), "d"), requestDetail = detail, networkChainType = NetworkChainType.API_SIX)
        val captchaStep = ApiSixChain::class.java.getDeclaredField("captchaWorkerProvider")
            .apply { isAccessible = true }.get(ApiSixChain) as CaptchaWorkerProvider
        val send = object : NetworkInterceptor {
            override fun intercept(chain: NetworkChain): NetworkResponse {
                val call = chain.networkChainInfo
                val request = Request.Builder().url(call.requestDetail.hostUrl + call.requestDetail.requestPath)
                    .headers(call.requestDetail.headers.toHeaders())
                    .post((call.requestDetail.request as String).toRequestBody("application/json".toMediaType()))
                    .build()
                OkHttpClient().newCall(request).execute().use { response ->
                    call.responseDetail.httpResponseStatusCode = response.code
                    call.responseDetail.headers = response.headers.toMultimap()
                    call.responseDetail.rawResponseBody = response.body!!.string()
                }
                return chain.next()
            }
        }
        val chain = NetworkChainImpl(listOf(ConvertorInterceptor(), DefaultCaptchaInterceptor(captchaStep), send), 0, info)
        val thread = Executors.newSingleThreadExecutor()
        return thread.submit(Callable { chain.startFirstChain() }).also { thread.shutdown() }
    }

    /**
     * The captcha opens on the main thread while the call's thread waits in CaptchaHandler for its
     * answer; the main thread is let run only once that thread waits (an answer before is not heard).
     */
    private fun captchaAnswers(call: Future<NetworkResponse>): Throwable {
        awaitCaptchaWait()
        UserJobs.awaitMain { call.isDone }
        return assertThrows(ExecutionException::class.java) { call.get() }.cause!!
    }

    private fun awaitCaptchaWait() {
        val end = System.currentTimeMillis() + 20_000
        while (!callWaitsForCaptcha() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("the call never waited for a captcha", callWaitsForCaptcha())
    }

    private fun callWaitsForCaptcha() = Thread.getAllStackTraces().any { (thread, stack) ->
        thread.state == Thread.State.WAITING &&
            stack.any { it.className == CaptchaHandler::class.java.name && it.methodName == "wait" }
    }

    @Test
    fun aReviewTheFirewallChallengesIsSignedOverItsBodyAndEndsInTheUnsolvedCaptchasFailure() {
        publish("captcha_switch", "ON")
        val firewall = Firewall.of(gateway.store()).challenge("/merchant/review/submit")
        val earlier = firewall.challenged().size
        Robolectric.buildActivity(Activity::class.java).setup()

        val error = captchaAnswers(submitReview())

        assertTrue(error.toString(), error is CaptchaException)
        assertEquals(TTCaptchaError.TTERROR_NETWORK, (error as CaptchaException).errorActions!!.values.single())
        // Sent once: without a solved captcha the call is not sent again.
        val sent = firewall.challenged().drop(earlier).single()
        assertTrue(sent.hashMatchesBody)
        assertTrue(sent.wToken.isNotEmpty())
    }

    @Test
    fun aScreenClosingAsTheCaptchaWouldOpenCancelsTheReview() {
        publish("captcha_switch", "ON")
        Firewall.of(gateway.store()).challenge("/merchant/review/submit")
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        val call = submitReview()
        awaitCaptchaWait()
        screen.finish()

        assertTrue(captchaAnswers(call) is CancelException)
    }

    /**
     * The RPC side: the mobile step's phone check (RegistrationMobileModel.verifyPhone, as
     * RegistrationPresenter calls it) is the operation the captcha guards over mPaaS
     * (QuakeCaptchaManager); its default captcha processor shows none, so the demand fails the check.
     */
    @Test
    fun aPhoneCheckTheFirewallChallengesIsSignedOverItsBodyAndEndsAsACaptchaDemand() {
        val firewall = Firewall.of(gateway.store()).challenge("com.abl.wallet.phoneCheck")
        val earlier = firewall.challenged().size
        // The device is online (the RPC stack checks before it sends).
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        var answer: ResponseModel? = null

        RegistrationMobileModel().verifyPhone("60", "123456780", null) { answer = it }
        UserJobs.awaitMain { answer != null }

        assertFalse(answer!!.isSuccess)
        assertTrue(answer!!.error.toString(), answer!!.error?.cause is CaptchaNeededException)
        val sent = firewall.challenged().drop(earlier).single()
        assertTrue(sent.hashMatchesBody)
        assertTrue(sent.wToken.isNotEmpty())
    }
}
