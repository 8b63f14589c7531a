package my.com.dorrevia.captcha

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.widget.SeekBar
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
import java.lang.reflect.Proxy
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.device.DeviceManager
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.common.internal.networksdk.captcha.CaptchaHandler
import my.com.dorrevia.common.internal.opmpaasexpress.processor.BasicShowCaptchaProcessor
import my.com.dorrevia.common.merchant.MerchantReviewSubmitRequest
import my.com.dorrevia.common.merchant.repository.MerchantReviewTask
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.contract.IRegistrationMobileView
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider
import my.com.dorrevia.user.presenter.RegistrationPresenter
import my.com.dorrevia.user.view.UserOtpVerificationActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import org.junit.After
import org.junit.AfterClass
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Device fingerprinting as the start sets it up. The fingerprint SDK (SimpleMainProcessOnlyStartUp) collects the
 * device's data, which a page asks for through tngdGetDeviceInfo. The WAF captcha (CaptchaInitializer,
 * and CaptchaHandler in the network SDK's ApiSix chain) guards the REST calls the remote config names
 * (captcha_switch, and captcha_url's default: the review submit), and over mPaaS the phone check
 * (QuakeCaptchaManager). The gateway's Firewall stands for the WAF that challenges a call; the
 * stand-in captcha is a slider the test drags or closes, as a user does.
 * The fingerprint SDK and the config center keep their state per process, so this class runs in a
 * sandbox of its own (its instrumentedPackages set it apart), standing for a fresh process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.captcha"])
class DeviceFingerprintCaptchaTest {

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
        UserTestSetup.awaitMain { replies.isNotEmpty() }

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
     * The user closes the captcha, if it opens.
     */
    private fun captchaAnswers(call: Future<NetworkResponse>): Throwable {
        awaitCaptchaWait(CaptchaHandler::class.java, "wait")
        UserTestSetup.awaitMain { call.isDone || ShadowDialog.getShownDialogs().any { it is AlertDialog && it.isShowing } }
        if (!call.isDone) closeCaptcha()
        UserTestSetup.awaitMain { call.isDone }
        return assertThrows(ExecutionException::class.java) { call.get() }.cause!!
    }

    /** Waits until the call's thread waits in [waiter]'s [method] for the captcha's answer. */
    private fun awaitCaptchaWait(waiter: Class<*>, method: String) {
        fun waits() = Thread.getAllStackTraces().any { (thread, stack) ->
            thread.state == Thread.State.WAITING && stack.any { it.className == waiter.name && it.methodName == method }
        }
        val end = System.currentTimeMillis() + 20_000
        while (!waits() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue("the call never waited for a captcha", waits())
    }

    /** The captcha dialog, once the main thread has opened it on the screen in front. */
    private fun captcha(): AlertDialog {
        fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        UserTestSetup.awaitMain { shown() != null }
        return shown()!!
    }

    private fun closeCaptcha() {
        captcha().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Drags the captcha's slider from its start to its end and lets go there. */
    private fun slideCaptcha() {
        val slider = captcha().findViewById<SeekBar>(android.R.id.progress)
        val end = slider.width + 1f
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end).forEach { (action, x) ->
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, slider.height / 2f, 0))
        }
    }

    @Test
    fun aReviewTheFirewallChallengesIsSignedOverItsBodyAndEndsInTheClosedCaptchasFailure() {
        publish("captcha_switch", "ON")
        val firewall = Firewall.of(gateway.store()).challenge("/merchant/review/submit")
        val earlier = firewall.challenged().size
        Robolectric.buildActivity(Activity::class.java).setup()

        val error = captchaAnswers(submitReview())

        assertTrue(error.toString(), error is CaptchaException)
        assertEquals(TTCaptchaError.TTERROR_CPTDISMISS, (error as CaptchaException).errorActions!!.values.single())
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
        awaitCaptchaWait(CaptchaHandler::class.java, "wait")
        screen.finish()

        assertTrue(captchaAnswers(call) is CancelException)
    }

    /** The device is online (the RPC stack checks before it sends). */
    private fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /**
     * The RPC side: the sign-up number page's phone check (RegistrationPresenter through
     * RegistrationMobileModel.verifyPhone) is the operation the captcha guards over mPaaS
     * (QuakeCaptchaManager). The WAF's challenge opens the captcha on the screen in front; passed, the
     * check is sent again and the page goes on to the SMS code. The number page can't be drawn (its
     * GlowingButtonView parses hidden colours): it runs as UserTestSetup.numberPage runs it, and a plain
     * screen stands in front for it.
     */
    @Test
    fun aPhoneCheckTheFirewallChallengesGoesOnToItsSmsCodeOnceTheCaptchaIsPassed() {
        val firewall = Firewall.of(gateway.store()).challenge("com.abl.wallet.phoneCheck")
        val earlier = firewall.challenged().size
        online()
        val front = Robolectric.buildActivity(Activity::class.java).setup().get()
        Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToRegisterFromGuide(front)
        val opened = shadowOf(front).nextStartedActivity
        val page = Robolectric.buildActivity(UserRegistrationMobileActivity::class.java, opened).get()
        page.mPresenter = RegistrationPresenter()
        page.multiLangProvider = RegisterMultiLangProvider()
        page.mPresenter.apply {
            attachView(page)
            setIntentPurpose(opened.getStringExtra("INTENT_PURPOSE")!!)
            setPhoneCode(opened.getStringExtra("PHONE_CODE") ?: "60")
        }

        page.onContinue("0187654321")
        awaitCaptchaWait(BasicShowCaptchaProcessor::class.java, "waitForResult")
        slideCaptcha()
        UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }

        assertEquals(UserOtpVerificationActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // Challenged once, signed over its body; the check sent again carried the passed captcha.
        val sent = firewall.challenged().drop(earlier).single()
        assertTrue(sent.hashMatchesBody)
        assertTrue(sent.wToken.isNotEmpty())
    }

    /** A captcha the user closes ends the check as not passed: the presenter shows no phone error, and the check is not sent again. */
    @Test
    fun aPhoneCheckWhoseCaptchaIsClosedShowsNoPhoneError() {
        val firewall = Firewall.of(gateway.store()).challenge("com.abl.wallet.phoneCheck")
        val earlier = firewall.challenged().size
        online()
        Robolectric.buildActivity(Activity::class.java).setup()
        val answers = mutableListOf<String>()
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRegistrationMobileView::class.java)) { _, m, _ ->
            when (m.name) { "isActive" -> true; "isLoadingShowing" -> false; else -> { answers.add(m.name); null } }
        } as IRegistrationMobileView
        RegistrationPresenter().apply {
            attachView(view)
            setIntentPurpose("INTENT_REGISTRATION")
            setPhoneCode("+60")
            verifyPhone("187654321", getCallingCodeByType())
        }

        awaitCaptchaWait(BasicShowCaptchaProcessor::class.java, "waitForResult")
        closeCaptcha()
        UserTestSetup.awaitMain { "hideLoading" in answers }

        assertEquals(listOf("showLoading", "hideLoading"), answers)
        assertEquals(1, firewall.challenged().size - earlier)
    }
}
