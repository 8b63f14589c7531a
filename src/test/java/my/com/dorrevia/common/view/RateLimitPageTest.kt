/*
 * Loads the packaged settings into ClientHelper before each test, then builds CommonLimitActivity
 * from its own start intent and checks its title, body text and close button.
 */
package my.com.dorrevia.common.view

import android.app.Application
import android.widget.TextView
import java.util.Properties
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.R
import my.com.dorrevia.common.configcenter.TngBuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The shared rate-limit page a busy backend sends a flow to: it names the flow in its title, shows
 * the heavy-traffic texts, and its button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class RateLimitPageTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        // The inline IClient gives only the application context and no plugins, and its observer
        // registration does nothing.
        ClientHelper.initConfig(object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }, TngBuildConfig(settings))
    }

    @Test
    fun thePageNamesTheFlowAndItsButtonClosesIt() {
        // getStartIntent carries the flow's name, which the title view then shows unchanged.
        val intent = CommonLimitActivity.getStartIntent(app, "Transfer")
        val activity = Robolectric.buildActivity(CommonLimitActivity::class.java, intent).setup().get()

        val title = activity.findViewById<my.com.dorrevia.ewallet.commonui.title.CommonTitleView>(R.id.commontitleview)
        assertEquals("Transfer", title.titleText.text.toString())
        val body = activity.findViewById<TextView>(R.id.heavy_traffic_content_tv)
        // The body text is a string resource of the uikit_v2 module, compared with the displayed
        // text.
        assertEquals(app.getString(my.com.dorrevia.uikit_v2.R.string.error_screen_rate_limit_body), body.text.toString())

        // performClick calls the button's listener directly, so a finish() it makes shows in
        // isFinishing at once without idling the looper.
        activity.findViewById<android.view.View>(R.id.btn_limit).performClick()
        assertTrue(activity.isFinishing)
    }
}
