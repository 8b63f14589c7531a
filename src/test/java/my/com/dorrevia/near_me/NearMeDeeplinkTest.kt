/*
 * Stands in for Hilt's generated app, and drives the deep-link dispatcher and the near-me
 * navigator, checking the intents they start. NearMeTestApp returns, as its generated component,
 * an object that implements NearMePlugin's ModuleConfigEntryPoint. Code that looks the entry point
 * up from the application therefore gets a ModuleConfigManager built on the app's own asset reader
 * and data store. The first test must init the plugin with a stub client before dispatching. The
 * second calls the navigator directly and needs no init.
 */
package my.com.dorrevia.near_me

import android.app.Activity
import android.app.Application
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import my.com.dorrevia.NearMePlugin
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.deeplink.NearMeURIDispatcher
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository
import my.com.dorrevia.near_me.di.NearMeNavigator
import my.com.dorrevia.near_me.ui.NearMeActivity
import my.com.dorrevia.near_me.ui.voucher.NMVoucherDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app as Hilt would give NearMePlugin its entry point (the singleton component's ModuleConfigManager). */
class NearMeTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : NearMePlugin.ModuleConfigEntryPoint, GeneratedComponent {
        // Builds a new manager on every call; nothing is cached between lookups.
        override fun getModuleConfigManager() = ModuleConfigManager(
            this@NearMeTestApp, ModuleConfigAssetReader(this@NearMeTestApp),
            ModuleConfigDataStore(this@NearMeTestApp), ModuleConfigRemoteRepository(),
        )
    }
    /**
     * The same object is returned on every call, so each lookup of the entry point sees the same
     * component.
     */
    override fun generatedComponent(): Any = component
}

/**
 * A tngdnm link, once NearMePlugin has registered its handlers, opens the near-me screen on the
 * page the link names, with the link's query as the page's bundle; the navigator opens a voucher's
 * details on the voucher asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NearMeTestApp::class)
class NearMeDeeplinkTest {

    @Test
    fun aNearMeLinkOpensTheNearMeScreenOnItsPage() {
        val app = RuntimeEnvironment.getApplication()
        // A minimal client: it carries the Robolectric application and an empty plugin list, and
        // it ignores activity observers.
        NearMePlugin().init(object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // dispatch returns true only when a handler took the link. Here "explore" becomes the page
        // and tab=food becomes the bundle, as the assertions below check.
        assertTrue(NearMeURIDispatcher.dispatch(activity, "tngdnm://dl/explore?tab=food"))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NearMeActivity::class.java.name, started.component!!.className)
        assertEquals("explore", started.getStringExtra("page"))
        assertEquals("food", started.getBundleExtra("bundle")!!.getString("tab"))
    }

    @Test
    fun theNavigatorOpensTheDetailsOfTheVoucherAskedFor() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // The voucher and brand ids come out unchanged as the voucherId and brandId extras.
        NearMeNavigator().navigateToVoucherDetails(activity, "V-1", "B-1")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NMVoucherDetailActivity::class.java.name, started.component!!.className)
        assertEquals("V-1", started.getStringExtra("voucherId"))
        assertEquals("B-1", started.getStringExtra("brandId"))
    }
}
