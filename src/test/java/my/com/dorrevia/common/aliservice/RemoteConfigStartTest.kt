package my.com.dorrevia.common.aliservice

import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.homeBannerRatioConfig
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.aliservice.amcs.isSectionEnable
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.configcenter.init
import my.com.dorrevia.ewallet.EwalletClient
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The remote config (AMCS) as the start sets it up: TngdConfigCenter.init points the RPC stack and
 * the config center at the gateway, and AMCSConfigCenter.initConfig fetches the published configs,
 * which the app's switches then read.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigStartTest {

    private lateinit var gateway: GatewayServer
    private lateinit var configs: AliserviceOps.Configs

    @Before
    fun setUp() {
        gateway = GatewayServer.start(0)
        configs = AliserviceOps.configs(gateway.store())
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        val app = RuntimeEnvironment.getApplication()
        val configCenter = EwalletConfigCenter(app)
        init(app, EwalletClient(app, mutableListOf()), configCenter.tngBuildConfig, configCenter.getTngRpcConfig(app))
    }

    @After
    fun tearDown() {
        System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
        gateway.close()
    }

    /**
     * Runs one refresh and waits until the config center has taken the reply. The config center
     * outlives each test's gateway, so the published set is first numbered past every set it has
     * already seen.
     */
    private fun refresh(): Boolean {
        while (configs.version() <= lastVersion) {
            configs.put("revision", configs.version())
        }
        lastVersion = configs.version()
        val done = CountDownLatch(1)
        var ok = false
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) {
                ok = true
                done.countDown()
            }

            override fun onConfigUpdateFailed(namespace: String?, reason: String?) {
                done.countDown()
            }
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        ShadowLooper.idleMainLooper()
        return ok
    }

    /**
     * The number the switches match: the user part's mobile storage once a start has registered it
     * (it outlives an earlier test's start), else the stored "mobileNumber".
     */
    private fun userIs(number: String) {
        StorageHelper.putString("mobileNumber", number)
        if (Hummingbird.contains(IMobileInfoStorage::class.java)) {
            provideIMobileInfoStorage().saveMobileInfoInMemory("60", number)
        }
    }

    companion object {
        private var lastVersion = 0L
    }

    @Test
    fun theStartFetchesThePublishedConfigs() {
        configs.put("home_banner_ratio_config", 3.2)
            .put("universal_search_home_switch", "ON")
            .putSection("Monitor", JSONObject().fluentPut("exception_monitor_switch", true))

        assertTrue(refresh())

        assertEquals(3.2f, homeBannerRatioConfig, 0.0001f)
        assertTrue("universal_search_home_switch".isGrayScaleOpen())
        assertTrue(isSectionEnable("Monitor", "exception_monitor_switch"))
    }

    @Test
    fun aGrayScaleListOpensOnlyForTheUsersNamedInIt() {
        configs.put("pilot_switch", "60123000111,60123000222").put("off_switch", "OFF")
        assertTrue(refresh())

        userIs("60123000222")
        assertTrue("pilot_switch".isGrayScaleOpen())
        userIs("60199999999")
        assertFalse("pilot_switch".isGrayScaleOpen())
        assertFalse("off_switch".isGrayScaleOpen())
        assertFalse("never_published_switch".isGrayScaleOpen())
    }

    @Test
    fun aNonPositiveBannerRatioFallsBackToTheDefault() {
        configs.put("home_banner_ratio_config", -1)
        assertTrue(refresh())

        assertEquals(2.54f, homeBannerRatioConfig, 0.0001f)
    }
}
