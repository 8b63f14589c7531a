/*
 * Runs the app under HiltApp against a local GatewayServer and checks that a published update
 * popup appears and leads to the app store. The companion starts the gateway once before the
 * class, passes its port through a system property and clears both afterwards. The test writes
 * app_update_popup into the gateway's config store and makes the config center fetch it. It then
 * resumes GuideActivity and clicks the positive button of the shown dialog. It expects the guide
 * to start LinkAppStoreServiceActivity. The order matters: the config has to be held before the
 * screen resumes, because resuming is the popup's trigger.
 */
package my.com.dorrevia.update

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.home.ui.LinkAppStoreServiceActivity
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.view.GuideActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The update popup: with app_update_popup published for this version, the started app
 * shows it when a screen resumes, and its "update now" opens the app-store link. The facade and
 * its config are kept once per process (IUpdateFacade), so this class runs in a sandbox of its own
 * (its instrumentedPackages set it apart), standing for a fresh process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.update"])
class UpdatePopupStartTest {

    companion object {
        private lateinit var gateway: GatewayServer

        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            // Asks for port 0 and reads back the port the server reports.
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            // The registry is also cleared before the gateway starts, so the class begins and ends
            // with no services registered.
            clearRegistry()
        }
    }

    /** The config center fetches what the gateway publishes (as the splash's initConfig does). */
    private fun fetchConfigs() {
        // The latch is released on success and on failure alike. The result of await is ignored,
        // so a failed or timed-out fetch does not fail here; it fails later, at the dialog lookup.
        val done = CountDownLatch(1)
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = done.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        done.await(15, TimeUnit.SECONDS)
    }

    @Test
    fun aScreenResumingShowsTheUpdatePopupWhoseUpdateOpensTheAppStoreLink() {
        // Config version 1 is aimed at minimum app version 0, has a period from 0 to the given end
        // with interval 0 and max 3, and targets the resume event on every screen ("*").
        AliserviceOps.configs(gateway.store()).put("app_update_popup", JSONObject()
            .fluentPut("version", 1)
            .fluentPut("conditions", JSONObject()
                .fluentPut("version", JSONObject().fluentPut("min", 0))
                .fluentPut("period", JSONObject().fluentPut("start", 0).fluentPut("end", 4102444800000L)
                    .fluentPut("interval", 0).fluentPut("max", 3))
                .fluentPut("target", JSONObject().fluentPut("event", "resume").fluentPut("includes", listOf("*")))))
        fetchConfigs()

        // setup() takes the activity through resume, which is the event the popup targets; idle
        // then runs whatever the resume posted.
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val update = RuntimeEnvironment.getApplication().getString(R.string.base_upgrade_prompt_now)
        // single fails unless exactly one showing AlertDialog has the "update now" text on its
        // positive button.
        val popup = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
            .single { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE).text == update }
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // awaitMain is used because the start may not have happened by the time the click returns.
        UserTestSetup.awaitMain { shadowOf(guide).peekNextStartedActivity() != null }
        assertEquals(LinkAppStoreServiceActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
    }
}
