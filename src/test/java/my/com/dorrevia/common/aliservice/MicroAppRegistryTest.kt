/*
 * These tests check that JSON entries become micro apps. In an entry, "i" gives the id, "c" gives
 * the class's simple name and "p" gives its package. JsonMicroAppConverter.convert returns null
 * when the class is missing or can't be found. TngRouterInitHelper.initPreInstalledApp registers
 * its entries with MicroAppManagerImpl.
 */
package my.com.dorrevia.common.aliservice

import com.sellania.android.product.microapp.MicroAppManagerImpl
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.aliservice.link.JsonMicroAppConverter
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.router.WebViewMicroApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The pre-installed micro apps the deeplink router opens: TngRouterInitHelper reads app_minify.json
 * from the assets and registers each entry's class under its id.
 */
@RunWith(RobolectricTestRunner::class)
class MicroAppRegistryTest {

    /**
     * The Robolectric application is the context for both the asset read and the conversion.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun thePreInstalledAppsAreRegisteredUnderTheirIds() {
        TngRouterInitHelper().initPreInstalledApp(context)

        // single throws unless exactly one registered app has the id "webview", so a missing or
        // doubled registration fails here.
        val webview = MicroAppManagerImpl.getInstance().microApps
            .map { it as BaseMicroApp }
            .single { it.metaData.id == "webview" }
        assertTrue(webview is WebViewMicroApp)
    }

    @Test
    fun anEntryWithoutAPackageIsLookedUpAmongTheWalletRoutes() {
        val entry = JSONObject().put("i", "nowhere").put("c", "WebViewMicroApp")

        // my.com.dorrevia.ewallet.router.WebViewMicroApp does not exist: the entry is skipped.
        assertNull(JsonMicroAppConverter().convert(context, entry))
    }

    @Test
    fun anEntryNamesItsAppsPackageAndId() {
        // Package and class together name my.com.dorrevia.common.router.WebViewMicroApp.
        val entry = JSONObject().put("i", "web").put("c", "WebViewMicroApp").put("p", "my.com.dorrevia.common.router")

        val app = JsonMicroAppConverter().convert(context, entry)

        assertTrue(app is WebViewMicroApp)
        // The app's id comes from the entry's "i" value.
        assertEquals("web", app!!.metaData.id)
    }

    @Test
    fun anEntryWithoutAClassIsSkipped() {
        // The entry has an id but no "c" key.
        assertNull(JsonMicroAppConverter().convert(context, JSONObject().put("i", "broken")))
    }
}
