/*
 * Drives one tngdMapViewer bridge call end to end under Robolectric. The client config,
 * top-activity provider and UI config are set up by hand, then the bridge's map extension is
 * initialized and invoked with a single location. The map screen that call starts from the host
 * page is rebuilt from the recorded intent. Its Petal map is read back through the wrapper's
 * getMapAsync, and a real touch on the Compose button tagged ButtonCta confirms the location.
 * Replies the bridge sends go into a list that is checked once the looper has run.
 */
package my.com.dorrevia.maps

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.alibaba.fastjson.JSONObject
import com.huawei.hms.maps.HuaweiMap
import my.com.dorrevia.app.launcher.initializer.LibUiConfigInitializer
import my.com.dorrevia.apt.JsBridgeUtil
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.webView.bridge.BridgeCommandHandler
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Properties

/**
 * A page's tngdMapViewer call on a device with the Petal map: the map kit set up at start opens the
 * map screen with a marker per location, and confirming the location answers the page with its id.
 */
@RunWith(RobolectricTestRunner::class)
class MapViewerBridgeTest {

    /**
     * Moves the main looper's clock five seconds, running every task and frame due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /**
     * Depth-first search of the view tree; it returns the first match, the view itself before any
     * child, or null if none matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * Looks through the unmerged semantics tree the same way, depth-first, for the first node
     * whose TestTag equals tag.
     */
    private fun withTag(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.TestTag) == tag) node
        else node.children.firstNotNullOfOrNull { withTag(it, tag) }

    @Test
    fun confirmingTheLocationOnTheMapAnswersThePageWithItsId() {
        val app = RuntimeEnvironment.getApplication()
        // The build settings are read from the app's settings.properties asset to build the
        // TngBuildConfig the client is given.
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        // A client with no plugins whose observer calls do nothing.
        ClientHelper.initConfig(object : IClient {
            override val context = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }, TngBuildConfig(settings))
        TopActivityProvider.getInstance().init(app, Activity::class.java)
        LibUiConfigInitializer().initialize(app)
        // Installing a package named com.huawei.hwid is what gives this device the Petal map; the
        // cast to PetalMapViewWrapper below depends on it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        JsBridgeUtil.addBridge(emptyMap())
        // getValue throws if tngdMapViewer is not registered, so a missing extension fails here
        // rather than on the call.
        BridgeCommandHandler.instance.extensionMap.getValue("tngdMapViewer").onInitialized()
        // The host page the call starts the map screen from; its shadow records that intent.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val replies = mutableListOf<JSONObject>()
        // One location, st-7 at latitude 3.139 and longitude 101.687, so exactly one marker is
        // expected.
        val request = JSONObject.parseObject(
            """{"locationList":[{"id":"st-7","title":"Station Seven","address":"Jalan 7","distance":"1.2 km",""" +
                """"latitude":3.139,"longitude":101.687}]}"""
        )

        // Every reply the bridge sends through the callback is kept in replies.
        BridgeCommandHandler.instance.handleBridgeInvoke("tngdMapViewer", request, object : TngdBridgeCallback {
            override fun sendJSONResponse(result: JSONObject) {
                replies.add(result)
            }
        })

        val intent = shadowOf(page).nextStartedActivity
        // The recorded intent is replayed into a real MapActivity, whose setup lays out the map
        // view.
        val screen = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        idle()
        var map: HuaweiMap? = null
        (find(screen.window.decorView) { it is PetalMapViewWrapper } as PetalMapViewWrapper).getMapAsync { map = it }
        idle()
        assertEquals(listOf("Station Seven"), map!!.markers.map { it.title })
        // A delta of 0.0 means the camera must sit exactly on the location's latitude.
        assertEquals(3.139, map!!.cameraTarget.latitude, 0.0)

        // The Compose root is found by type, since the button is a Compose node and not a view.
        val root = find(screen.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        // The kit's button clicks on the release of a touch, as a finger gives it.
        val at = withTag(root.semanticsOwner.unmergedRootSemanticsNode, "ButtonCta")!!.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        // Down and up share one down time, with the up 50 ms later at the same point, which forms
        // a tap rather than a drag.
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        idle()

        // Exactly one reply, and it carries the confirmed location's id with success true.
        assertEquals(listOf(mapOf("success" to true, "id" to "st-7")), replies.map { it.toMap() })
        assertTrue(screen.isFinishing)
    }
}
