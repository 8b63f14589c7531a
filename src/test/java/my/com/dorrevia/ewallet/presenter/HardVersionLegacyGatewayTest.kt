/*
 * Sends the version check through HardVersionPresenter.checkVersion to a GatewayServer listening
 * on the port of ApiUrl.GATEWAY_URL. First ClientHelper is initialised with a minimal IClient and
 * RiskInterceptor is added to the interceptor chain. The local View records only the success model
 * or the error message, and check polls the main looper until one of them is set. The tests then
 * read TngSecurityStorage to see what the presenter kept: the release, mandatory version and terms
 * URL on success, or the rebuild flag and default primary URL for a terminal with no release.
 */
package my.com.dorrevia.ewallet.presenter

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import gateway.GatewayServer
import java.net.URL
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.ewallet.App
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.api.ApiService
import my.com.dorrevia.ewallet.api.ApiUrl
import my.com.dorrevia.ewallet.api.interceptor.InterceptorChain
import my.com.dorrevia.ewallet.api.interceptor.RiskInterceptor
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage
import my.com.dorrevia.ewallet.model.AppversionModel
import my.com.dorrevia.ewallet.model.BaseBean
import my.com.dorrevia.ewallet.mvp.HardVersionMvp
import my.com.dorrevia.ewallet.utils.Constantsutils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The version check of the legacy screens: HardVersionPresenter sends it through ApiManager's OP
 * channel (form field "code" to ApiUrl.GATEWAY_URL) to the stand-in gateway, and stores what the
 * gateway's release and settings say.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HardVersionLegacyGatewayTest {

    private lateinit var gateway: GatewayServer
    private lateinit var activity: AppCompatActivity

    /**
     * Only onVersionChecked and onVersionError keep a value, and check's loop stops on whichever
     * arrives first. The loading and generic result callbacks do nothing, so they cannot affect a
     * test.
     */
    private class View : HardVersionMvp {
        var checked: AppversionModel? = null
        var error: String? = null
        override fun onVersionChecked(appversionModel: AppversionModel) { checked = appversionModel }
        override fun onVersionError(errorMessage: String) { error = errorMessage }
        override fun showLoading() {}
        override fun showLoading(isOverlayWebView: Boolean) {}
        override fun showLoading(title: String) {}
        override fun hideLoading() {}
        override fun onError(errorString: String) {}
        override fun onSuccess(resultBean: BaseBean) {}
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Gives ClientHelper the application as context, an empty plugin list and observer methods
        // that ignore their argument.
        val client = object : IClient {
            override val context = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        ClientHelper.initConfig(client, EwalletConfigCenter(app).tngBuildConfig)
        // ApiUrl reads the gateway address once; the stand-in listens where it points.
        gateway = GatewayServer.start(URL(ApiUrl.GATEWAY_URL).port)
        // Release 120 with mandatory version 100 for the "android" terminal only. The first test
        // expects exactly these two values stored; the "tizen" check finds no release.
        gateway.store().putAppRelease("android", "120", "100")
        // Placed under the server's own base URL so the stored terms URL can be compared exactly
        // in the first test.
        gateway.store().putAppSetting("tc_url", gateway.baseUrl() + "/h5/s/tc_pages/ewallet_tc.html")
        // As the start (AppStarter) does: RiskInterceptor sends what ApiManager hands the chain.
        InterceptorChain.getInstance().addInterceptor(1, RiskInterceptor())
        // Created but not set up; it is only the context for the presenter call and the storage
        // reads.
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
    }

    @After
    fun tearDown() {
        // setUp starts a server on the same port before every test, so each one is closed here.
        gateway.close()
    }

    /**
     * Builds the request for the given terminal and content version, with the other fields blank
     * or false. It polls every 20 ms for up to ten seconds. On a timeout the view is still
     * returned, and the test then fails on a null version or a null error.
     */
    private fun check(terminal: String, contentVersion: String): View {
        val view = View()
        val request = ApiService.buildConfigJson(terminal, contentVersion, ApiUrl.APP_VERSION, "", "", false, false)
        HardVersionPresenter<HardVersionMvp>(view).checkVersion(activity, ApiUrl.CHECK_VERSION, request)
        val until = System.currentTimeMillis() + 10_000
        while (view.checked == null && view.error == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view
    }

    @Test
    fun theVersionCheckStoresTheReleaseAndTheNewerSettings() {
        val view = check("android", "0")

        assertNull(view.error)
        assertEquals("120", view.checked?.version)
        assertEquals("120", TngSecurityStorage.getString(activity, Constantsutils.aPPVersionKey))
        assertEquals("100", TngSecurityStorage.getString(activity, Constantsutils.mandatoryVersionKey))
        assertEquals(gateway.baseUrl() + "/h5/s/tc_pages/ewallet_tc.html",
            TngSecurityStorage.getString(activity, Constantsutils.tcUrlKey))
    }

    @Test
    fun aTerminalWithoutAReleaseFallsBackToTheBuiltInAddresses() {
        val view = check("tizen", "0")

        // The message names the terminal, showing the gateway's refusal reached onVersionError
        // unchanged.
        assertEquals("no release for terminal tizen", view.error)
        assertEquals("1", TngSecurityStorage.getString(activity, Constantsutils.isRebuildRootKey))
        // Alongside the error, the presenter stores the rebuild flag as "1" and the built-in
        // primary address.
        assertEquals(ApiUrl.DEFAULT_PRIMARY_URL, TngSecurityStorage.getString(activity, Constantsutils.PRIMARY_URL))
    }
}
