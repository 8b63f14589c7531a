/*
 * Runs getSystemInfo through PelnevanManager after the same start the app makes:
 * settings.properties from the assets, ClientHelper set up with a bare IClient, then
 * JSBridgeInitializer. Both calls share one callback whose answers collect in replies, so the
 * first answer is taken off before the second call. The screen comes from the class's qualifiers,
 * which fixes the pixel numbers the test expects.
 */
package com.alibaba.ariver.commonability.device.jsapi.system

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.app.launcher.initializer.alipay.JSBridgeInitializer
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.Properties

/**
 * getSystemInfo of the container's common-ability device module: the start's JSBridgeInitializer
 * brings the container up, which registers the module's bridge, and a page's call answers with the
 * device's fields.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SystemInfoJsApiTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Holds every answer the bridge sends, in arrival order, whichever of the three callback
     * methods it uses.
     */
    private val replies = mutableListOf<JSONObject>()

    private val callback = object : BridgeCallback {
        override fun sendJSONResponse(data: JSONObject) {
            replies.add(data)
        }

        override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) {
            replies.add(data)
        }

        // A BridgeResponse is kept as its JSON form, so all replies can be read the same way.
        override fun sendBridgeResponse(response: BridgeResponse) {
            replies.add(response.get())
        }
    }

    /**
     * The mini app passed with each call; its id also answers the proxied context's getAppId.
     */
    private val miniApp = object : App {
        override fun getAppId(): String = "2171020000000001"
        override fun getAppVersion(): String = "1.0.0"
        override fun <T> getData(clazz: Class<T>): T? = null
        override fun getStartParams(): Bundle = Bundle()
    }

    @Test
    fun aPageGetsTheDevicesFields() {
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        JSBridgeInitializer(app, TngBuildConfig(settings), "auth").create(app)

        // The container's context of the call: the page's activity and the app's id.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A dynamic proxy serves only two methods: getActivity returns the built activity and
        // getAppId returns the mini app's id. Every other ApiContext method returns null.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiContext::class.java)) { _, method, _ ->
            when (method.name) {
                "getActivity" -> activity
                "getAppId" -> miniApp.appId
                else -> null
            }
        } as ApiContext

        // With empty params, the answer holds the full set checked below, platform included.
        assertTrue(PelnevanManager.callBridge("getSystemInfo", page, JSONObject(), callback, miniApp))
        val info = replies.removeAt(0)
        assertEquals("${Build.MANUFACTURER} ${Build.MODEL}", info["model"])
        assertEquals("Android", info["platform"])
        assertEquals(Build.VERSION.RELEASE, info["system"])
        assertEquals(Locale.getDefault().language, info["language"])
        // xxhdpi is a density of 3, so the 360 dp wide screen is 360 × 3 = 1080 pixels, while
        // windowWidth is given in dp as 360.
        assertEquals(3f, info["pixelRatio"])
        assertEquals(1080, info["screenWidth"])
        assertEquals(360, info["windowWidth"])

        // Asked for fields with fixScreen, the page gets only those, its screen width in dp.
        PelnevanManager.callBridge("getSystemInfo", page,
            JSONObject().fluentPut("options", listOf("model", "screenWidth")).fluentPut("fixScreen", true), callback, miniApp)
        // single() holds only because the first answer was removed and the second call answered
        // once.
        val asked = replies.single()
        assertEquals(info["model"], asked["model"])
        // With fixScreen the width is sent in dp, 1080 / 3 = 360.0, as a double rather than the
        // pixel int above.
        assertEquals(360.0, asked["screenWidth"])
        assertFalse(asked.containsKey("platform"))
    }
}
