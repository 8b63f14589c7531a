/*
 * Pulls the home page's recommended banner space from an in-process GatewayServer, with the config
 * center and RPC config pointed at that gateway's port. Both tests run the same setup in the same
 * order. They publish ASAP_SWITCH and wait for the refresh to succeed, register a proxy login
 * storage, seed one banner in the space, and only then run AsapInitializer. The pull's callback is
 * awaited by idling the main looper in a timed loop, so work posted there runs while the test
 * thread waits. The gateway is started per test instance, and tearDown closes it, clears the port
 * property and removes the login storage.
 */
package com.alipay.plus.android.asap

import com.alipay.plus.android.asap.base.businiess.BusinessCallBack
import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.businiess.model.SpacePullInfo
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.AsapOps
import gateway.GatewayServer
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.app.launcher.initializer.AsapInitializer
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.configcenter.init
import my.com.dorrevia.ewallet.EwalletClient
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.member.ILoginStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The home page's recommended banner space, as the program joins it: with the ASAP switch
 * published, the start's AsapInitializer sets up the ASAP components (found by class name, their
 * gateway named in ASAPLocalConfiguration.json), and the business component pulls the space the
 * home view model asks for from the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class AsapHomeBannerPullTest {

    // The port the assets configuration's rpcURL names.
    private val gateway = GatewayServer.start(18080)

    /**
     * JUnit builds a new instance, and so a new gateway, for each test, so each gateway is closed
     * here.
     */
    @After
    fun tearDown() {
        System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
        gateway.close()
        // Hummingbird is process-wide: a later class registers its own login storage.
        Hummingbird.unregister(ILoginStorage::class.java)
    }

    @Test
    fun theHomeBannerSpaceIsPulledFromTheTrafficCenter() {
        val app = RuntimeEnvironment.getApplication()
        // The gateway's actual port is set as a system property before EwalletConfigCenter and
        // init are built, and tearDown clears it.
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        val configCenter = EwalletConfigCenter(app)
        init(app, EwalletClient(app, mutableListOf()), configCenter.tngBuildConfig, configCenter.getTngRpcConfig(app))
        // put returns the config set, and the loop below ends only because each put raises
        // version(): at version 3 it writes revision=3, and so on until version 1000.
        val configs = AliserviceOps.configs(gateway.store()).put("ASAP_SWITCH", "ON")
        // The config center outlives other test classes' gateways: number this set past theirs.
        while (configs.version() < 1000) configs.put("revision", configs.version())
        // The listener counts down only on success, so a failed fetch shows up as the 15-second
        // timeout in the assertion below.
        val fetched = CountDownLatch(1)
        // The listener is registered before refreshAMCSConfig so the reply cannot arrive unheard.
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = fetched.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) {}
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", fetched.await(15, TimeUnit.SECONDS))
        // The proxy answers getAccountId and isLogin, and hashCode and toString so the registry
        // can hash or print it; any other method gets null. The second test reads uploaded
        // behaviours back under the same account id.
        Hummingbird.registerSingleton(ILoginStorage::class.java,
            Proxy.newProxyInstance(ILoginStorage::class.java.classLoader, arrayOf(ILoginStorage::class.java)) { _, method, _ ->
                when (method.name) {
                    "getAccountId" -> "2188000000000001"
                    "isLogin" -> true
                    "hashCode" -> 0
                    "toString" -> "login storage"
                    else -> null
                }
            } as ILoginStorage)
        // One banner is seeded, and the pull later expects exactly one item whose contentId is the
        // space code followed by _1.
        AsapOps.spaces(gateway.store()).add("TNGD_HOME_PAGE_REC_BANNER_AREA",
            mapOf("imageUrl" to "https://img.example/b1.png", "href" to "ewallet://promo/1"))

        // The switch is fetched and the login registered before this call; the assertion that
        // follows checks the components ended up initialised.
        AsapInitializer(app, "auth").initialize(app)
        assertTrue(ComponentManager.getASAP().isInit)

        // These are written from the callback, and the latch marks that either branch ran.
        var pulled: SpaceContent? = null
        var failure: String? = null
        val done = CountDownLatch(1)
        ComponentManager.getASAP().getBusinessComponent().pullSpaceContent(
            SpacePullInfo().apply { spaceCode = "TNGD_HOME_PAGE_REC_BANNER_AREA" },
            object : BusinessCallBack {
                override fun onSuccess(spaceContent: SpaceContent?) {
                    pulled = spaceContent
                    done.countDown()
                }

                override fun onFailure(errorCode: Int, errorMsg: String, throwable: Throwable?) {
                    failure = "$errorCode $errorMsg"
                    done.countDown()
                }
            })
        // The loop polls instead of awaiting the latch, because the callback may need the main
        // looper to be idled to run; after 15 s it falls through to the assertions.
        val until = System.currentTimeMillis() + 15_000
        while (done.count > 0 && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // Checked first so a failed pull reports its code and message instead of a null
        // dereference below.
        assertEquals(null, failure)
        // single() fails when the space came back with no items or with more than one.
        val item = pulled!!.contentItems!!.single()
        assertEquals("ewallet://promo/1", item.attributes!!["href"])
        assertEquals("TNGD_HOME_PAGE_REC_BANNER_AREA_1", item.extendInfo!!["contentId"])
    }

    @Test
    fun aPendingBehaviorFileAboveTheUploadLimitIsReportedWithTheNextPull() {
        val app = RuntimeEnvironment.getApplication()
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        val configCenter = EwalletConfigCenter(app)
        init(app, EwalletClient(app, mutableListOf()), configCenter.tngBuildConfig, configCenter.getTngRpcConfig(app))
        val configs = AliserviceOps.configs(gateway.store()).put("ASAP_SWITCH", "ON")
        while (configs.version() < 1000) configs.put("revision", configs.version())
        val fetched = CountDownLatch(1)
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = fetched.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) {}
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", fetched.await(15, TimeUnit.SECONDS))
        Hummingbird.registerSingleton(ILoginStorage::class.java,
            Proxy.newProxyInstance(ILoginStorage::class.java.classLoader, arrayOf(ILoginStorage::class.java)) { _, method, _ ->
                when (method.name) {
                    "getAccountId" -> "2188000000000001"
                    "isLogin" -> true
                    "hashCode" -> 0
                    "toString" -> "login storage"
                    else -> null
                }
            } as ILoginStorage)
        AsapOps.spaces(gateway.store()).add("TNGD_HOME_PAGE_REC_BANNER_AREA",
            mapOf("imageUrl" to "https://img.example/b1.png", "href" to "ewallet://promo/1"))
        // Initialisation starts the behaviour storage, which creates the folder polled for below.
        AsapInitializer(app, "auth").initialize(app)
        // The behaviour storage makes its folder when it starts; a batch of 2500 exposures (about
        // 400 KB, past the 300 KB upload limit) whose upload failed waits there as a pending file.
        val storage = File(app.filesDir, "com.alipay.asap/BehaviorData/ASAP")
        // This deadline is reused by the pull loop, so the folder wait and the pull together get
        // 15 s.
        val until = System.currentTimeMillis() + 15_000
        // The pending file can only be written once the storage has created its folder.
        while (!storage.isDirectory && System.currentTimeMillis() < until) Thread.sleep(10)
        // The content is 2500 JSON objects joined by commas with no enclosing brackets. The i-th
        // object has actionTime 1_700_000_000_000 + i and an scm ending in i, so every record is
        // distinct.
        File(storage, "pending_1").writeText((1..2500).joinToString(",") {
            """{"spaceCode":"TNGD_HOME_PAGE_REC_BANNER_AREA","actionType":"EXPOSURE","actionTime":${1_700_000_000_000 + it},""" +
                """"contentScm":{"contentId":"TNGD_HOME_PAGE_REC_BANNER_AREA_1","scm":"a1.b1.c1.$it"}}"""
        })

        // The pull's outcome is ignored; it only triggers the upload of pending behaviour, and
        // completion is all that is awaited.
        val done = CountDownLatch(1)
        ComponentManager.getASAP().getBusinessComponent().pullSpaceContent(
            SpacePullInfo().apply { spaceCode = "TNGD_HOME_PAGE_REC_BANNER_AREA" },
            object : BusinessCallBack {
                override fun onSuccess(spaceContent: SpaceContent?) = done.countDown()
                override fun onFailure(errorCode: Int, errorMsg: String, throwable: Throwable?) = done.countDown()
            })
        while (done.count > 0 && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // All 2500 records stored under the login's account id shows the oversized file was
        // uploaded in full.
        assertEquals(2500, AsapOps.spaces(gateway.store()).behaviors("2188000000000001").size)
    }
}
