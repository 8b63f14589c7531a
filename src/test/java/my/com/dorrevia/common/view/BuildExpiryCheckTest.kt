/*
 * Starts a screen with the packaged settings.properties loaded into the client config and checks
 * that the latest dialog is showing and contains the expired-build title. The stub IClient
 * supplies only the application context and an empty plugin list, and setUp points
 * TopActivityProvider at HomeActivity and clears Robolectric's dialog record so getLatestDialog
 * sees only this test's dialog.
 */
package my.com.dorrevia.common.view

import android.app.Activity
import android.app.Application
import android.widget.TextView
import java.util.Properties
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.configcenter.TngBuildConfig
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The build-expiry check every screen runs on resume (BaseActivity.onResume with
 * AppValidationChecker): with the shipped settings (validUntil in the past) a screen opens behind
 * the non-cancelable "build expired" dialog.
 */
@RunWith(RobolectricTestRunner::class)
class BuildExpiryCheckTest {

    class HomeActivity : Activity()

    private val app: Application = RuntimeEnvironment.getApplication()

    private val client = object : IClient {
        override val context: Application = app
        override val plugins: MutableList<IPlugin> = mutableListOf()
        override fun registerActivityObserver(observer: ActivityObserver) {}
        override fun unregisterActivityObserver(observer: ActivityObserver) {}
    }

    /** The shipped start settings, with some keys replaced. */
    private fun startWith(vararg overrides: Pair<String, String>) {
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        // Overrides are applied after loading, so a key given here replaces the shipped value.
        overrides.forEach { (key, value) -> settings.setProperty(key, value) }
        ClientHelper.initConfig(client, TngBuildConfig(settings))
    }

    @Before
    fun setUp() {
        TopActivityProvider.getInstance().init(app, HomeActivity::class.java)
        ShadowDialog.reset()
    }

    @Test
    fun anExpiredBuildOpensEveryScreenBehindTheExpiredDialog() {
        // Only this key is replaced; validUntil keeps its shipped value.
        startWith("skipJailBrokenDetect" to "true")

        Robolectric.buildActivity(CommonPerLimitErrorActivity::class.java).setup()

        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog)
        assertTrue(dialog.isShowing)
        val title = app.getString(R.string.build_expired_title)
        // The title comes from the app's string resource, so the match holds in whatever locale
        // the test runs.
        assertNotNull(findText(dialog.window!!.decorView, title))
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; a partial match doesn't
     * count, and null means none was found.
     */
    private fun findText(root: android.view.View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is android.view.ViewGroup) {
            for (i in 0 until root.childCount) {
                findText(root.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }
}
