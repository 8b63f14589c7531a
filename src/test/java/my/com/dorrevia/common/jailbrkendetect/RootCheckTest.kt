package my.com.dorrevia.common.jailbrkendetect

import gateway.AliserviceOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.funding.FundingBackend
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The root check every screen runs on resume (JailBrokenManager, from BaseActivity): a device the
 * server reports as rooted gets the server's alert, where the remote config turns the alert on.
 */
@RunWith(RobolectricTestRunner::class)
class RootCheckTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() {
        // later screens ask their own gateway again rather than reuse this device's answer
        JailBrokenManager.isUsedJailCache = false
        backend.close()
    }

    /** Fetches the published configs; the version the config center then holds. */
    private fun refresh(): Long {
        val done = CountDownLatch(1)
        var held = -1L
        AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) {
                held = version
                done.countDown()
            }

            override fun onConfigUpdateFailed(namespace: String?, reason: String?) {
                done.countDown()
            }
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        return held
    }

    @Test
    fun aDeviceTheServerReportsRootedGetsItsAlert() {
        val configs = AliserviceOps.configs(backend.gateway.store())
        do {
            configs.put("security_popu_grayscale_users", "ON")
        } while (refresh() != configs.version())
        backend.gateway.store().flagDevice(ApSecuritySdkWrapper.getResultToken(backend.app))
        JailBrokenManager.isUsedJailCache = false

        // What BaseActivity.onResume runs (the expired build's dialog stops a screen before it).
        var alert: JailBrokenResult? = null
        JailBrokenManager.detectJailBroken { alert = it }

        backend.await("the root alert") { alert != null }
        assertTrue(alert!!.isJailBroken())
        assertTrue(alert!!.statusMessage!!.startsWith("This device is rooted"))
    }
}
