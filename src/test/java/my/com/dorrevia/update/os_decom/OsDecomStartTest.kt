/*
 * Starts the app under HiltApp against a local GatewayServer that publishes android_decom_config,
 * and follows the launcher's cold start through the OS decommission prompt. The companion starts
 * the gateway once and passes its port through a system property. After each test the service
 * registry is cleared. newInstallBelowTheSupportedAndroid prepares a logged-out first launch,
 * publishes the config, waits for it and returns the launch intent. The first test has the splash
 * start AndroidOsDecomActivity, taps its OK through a real touch on the Compose tree, and hands
 * the result back so that the splash goes on to GuideActivity. The second test records the OK on
 * AndroidOsDecomManager before the splash starts and expects the guide straight away. It resets
 * the manager in finally because that state is held for the whole process.
 */
package my.com.dorrevia.update.os_decom

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.GuideActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The OS decommission prompt: with android_decom_config published (past its pre-decommission
 * date, for Android levels below this device's + 1), the launcher opens AndroidOsDecomActivity
 * before anything else; its OK lets the start go on (here, a new install, to the guide). The
 * config is read once per process (AndroidOsDecomUtil.isPreDecom), so this class runs in a sandbox
 * of its own (its instrumentedPackages set it apart), standing for a fresh process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.update.os_decom"])
class OsDecomStartTest {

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

    @After
    fun clearServices() = clearRegistry()

    /** The config center fetches what the gateway publishes (as the splash's initConfig does). */
    private fun fetchConfigs() {
        val done = CountDownLatch(1)
        // Both callbacks release the latch, so this flag is what tells success apart from failure.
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
        // Unlike the update popup test, a timeout or a failed fetch fails here at once.
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        assertTrue("configs", ok)
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Depth-first and in child order: the first view that matches wins, and null means none
        // did.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Matches a node if any entry of its Text property equals the text exactly, otherwise searches
     * its children depth-first; the caller starts from the unmerged root.
     */
    private fun withText(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { withText(it, text) }

    /** A new install on a device below the supported Android; returns the launcher's cold start. */
    private fun newInstallBelowTheSupportedAndroid(): Intent {
        UserInfoStorage().logout()
        // The looper is drained after logout, before the first-launch flag is saved.
        shadowOf(Looper.getMainLooper()).idle()
        FirstLaunchUserInfoStorage().saveFirstLaunch(true)
        AliserviceOps.configs(gateway.store()).put("android_decom_config", JSONObject()
            .fluentPut("preDecomDate", 1L)
            .fluentPut("postDecomDate", 4102444800000L)
            .fluentPut("minSdkVersion", android.os.Build.VERSION.SDK_INT + 1))
        fetchConfigs()

        val app = RuntimeEnvironment.getApplication()
        // The !! fails if the package has no launch intent. is_hot_start false asks for a cold
        // start.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_hot_start", false)
    }

    @Test
    fun aDeviceBelowTheSupportedAndroidIsToldFirstAndItsOkGoesOn() {
        val launcher = newInstallBelowTheSupportedAndroid()
        // A copy is passed, so the intent shared with the helper is not changed by the activity.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        // nextStartedActivity removes that start from the queue, so the later peek sees only
        // starts made after it.
        val prompt = shadowOf(splash).nextStartedActivity
        assertEquals(AndroidOsDecomActivity::class.java.name, prompt.component?.className)

        val screen = Robolectric.buildActivity(AndroidOsDecomActivity::class.java, prompt).setup().get()
        // Two seconds of looper time let the prompt compose and lay out before its bounds are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // ViewRootForTest is the Compose root's test interface; it gives access to the semantics
        // tree and to the view that takes the touches.
        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        // The kit's button clicks on the release of a touch, as a finger gives it.
        val at = withText(root.semanticsOwner.unmergedRootSemanticsNode, DecomI18n(false, 0L).ctaOk)!!.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        // Finishing with RESULT_OK is what the splash waits for from the prompt.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        UserTestSetup.awaitMain { AndroidOsDecomManager.getInstance().isDecomCompleted() }
        // Robolectric does not route the prompt's result back on its own, so it is handed to the
        // splash by hand.
        shadowOf(splash).receiveResult(prompt, Activity.RESULT_OK, null)
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(GuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun aColdStartAfterTheOkGoesStraightOn() {
        val launcher = newInstallBelowTheSupportedAndroid()
        // A screen of the app stays open, so the process keeps the OK given earlier.
        Robolectric.buildActivity(Activity::class.java).setup()
        // The OK is recorded directly, with no prompt shown, before the splash starts.
        AndroidOsDecomManager.getInstance().onDecomDismissed()
        UserTestSetup.awaitMain { AndroidOsDecomManager.getInstance().isDecomCompleted() }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
            UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
            assertEquals(GuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        } finally {
            // Runs even if an assertion fails, so the recorded OK cannot reach the other test in
            // this sandbox.
            AndroidOsDecomManager.getInstance().resetState()
        }
    }
}
