package my.com.dorrevia.common.jailbrkendetect

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import gateway.AliserviceOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.ApSecuritySdkWrapper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.view.CommonPerLimitErrorActivity
import my.com.dorrevia.funding.FundingBackend
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The root check every screen runs on resume (BaseActivity with JailBrokenManager): a device the
 * server reports as rooted gets the server's alert over the screen, where the remote config turns
 * the alert on.
 */
@RunWith(RobolectricTestRunner::class)
class RootCheckTest {

    class HomeActivity : Activity()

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
        TopActivityProvider.getInstance().init(backend.app, HomeActivity::class.java)
        ShadowDialog.reset()

        Robolectric.buildActivity(CommonPerLimitErrorActivity::class.java).setup()

        backend.await("the root alert") {
            ShadowDialog.getShownDialogs().any { it.isShowing && hasText(it.window!!.decorView, "This device is rooted") }
        }
    }

    private fun hasText(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.toString().startsWith(text)
        is ViewGroup -> (0 until root.childCount).any { hasText(root.getChildAt(it), text) }
        else -> false
    }
}
