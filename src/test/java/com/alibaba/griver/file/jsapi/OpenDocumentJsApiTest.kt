/*
 * Drives the openDocument bridge under Robolectric, one call at a time. Each test first builds the
 * container in startContainer, then calls PelnevanManager.callBridge with a fastjson params
 * object, the recording callback and a stub App. Every answer lands in the shared replies list in
 * the order it was sent. Which viewer was launched is read from the shadow of the Activity that
 * the proxied ApiContext hands out. The FileProvider cache is reset first in setup, so share roots
 * are rebuilt from the current test's data directory.
 */
package com.alibaba.griver.file.jsapi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil
import com.alibaba.ariver.commonability.file.proxy.LocalIdTool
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.util.Properties

/**
 * openDocument of the container's file module: the start's JSBridgeInitializer brings the container
 * up, which registers the module's bridge; a page names a document by its local-id URL and the
 * container hands the file to a viewer, or answers why not.
 */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentJsApiTest {

    /**
     * The Robolectric application; its filesDir is what the FileProvider roots must match, hence
     * the cache reset in setup.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every answer the bridge gives, in the order given; the tests use single() or map over it, so
     * an extra or missing reply fails them.
     */
    private val replies = mutableListOf<JSONObject>()
    private lateinit var activity: Activity
    private lateinit var page: ApiContext

    /**
     * Routes all three response methods into replies; a BridgeResponse is flattened with get(), so
     * error and success answers are read the same way.
     */
    private val callback = object : BridgeCallback {
        override fun sendJSONResponse(data: JSONObject) {
            replies.add(data)
        }

        override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) {
            replies.add(data)
        }

        override fun sendBridgeResponse(response: BridgeResponse) {
            replies.add(response.get())
        }
    }

    /**
     * The App the call is made for: a fixed id and version, empty start params, and getData always
     * null.
     */
    private val miniApp = object : App {
        override fun getAppId(): String = "2171020000000001"
        override fun getAppVersion(): String = "1.0.0"
        override fun <T> getData(clazz: Class<T>): T? = null
        override fun getStartParams(): Bundle = Bundle()
    }

    @Before
    fun startContainer() {
        // FileProvider keeps each authority's roots for the process; here every test has its own
        // data directory, so roots an earlier test's share cached would refuse this test's file.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // The settings.properties test asset feeds both the client config and the initializer; if
        // it is missing, open throws and every test fails in setup.
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        // ClientHelper gets its config first, then the initializer creates the container on this
        // application with the same settings.
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        JSBridgeInitializer(app, TngBuildConfig(settings), "auth").create(app)

        // A plain Activity taken through setup(); its shadow records the intents started from it.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ApiContext is a dynamic proxy, so only two methods need answers: getActivity gives the
        // test activity and getAppId the stub app's id, and any other method returns null.
        page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiContext::class.java)) { _, method, _ ->
            when (method.name) {
                "getActivity" -> activity
                "getAppId" -> miniApp.appId
                else -> null
            }
        } as ApiContext
    }

    private fun openDocument(filePath: String) {
        // Fails at once if callBridge returns false; the outcome itself is checked through
        // replies.
        assertTrue(PelnevanManager.callBridge("openDocument", page, JSONObject().fluentPut("filePath", filePath), callback, miniApp))
    }

    @Test
    fun aPagesDocumentOpensInAViewer() {
        // Writes a short PDF header, so the file exists and is not empty.
        val file = File(app.filesDir, "statement.pdf").apply { writeText("%PDF-1.4") }
        // The form a page passes: the path is encoded to a local id, then wrapped as a URL with
        // the pdf extension.
        val url = H5ResourceHandlerUtil.localIdToUrl(LocalIdTool.get().encodeToLocalId(file.path), "pdf")

        openDocument(url)

        assertEquals(true, replies.single()["success"])
        // The viewer is the next intent started from the activity; its content scheme shows the
        // file went out as a provider URI, with the file name at the end of its path.
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("content", viewer.data!!.scheme)
        assertTrue(viewer.data!!.path!!.endsWith("statement.pdf"))
    }

    @Test
    fun aMissingOrEscapingPathIsAnsweredWithItsErrorAndOpensNothing() {
        // A plain path to a file that was never written.
        openDocument(File(app.filesDir, "gone.pdf").path)
        // Climbs out of filesDir with .. into a sibling directory.
        openDocument(app.filesDir.path + "/../shared_prefs/secret.xml")

        // Replies keep call order, so 4012 belongs to the missing file and 4011 to the escaping
        // path.
        assertEquals(listOf(4012, 4011), replies.map { it["error"] })
        assertEquals(listOf("File not exist", "Invalid file path"), replies.map { it["errorMessage"] })
        // Neither call started an activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aDocumentNoAppOnThePhoneCanViewIsAnsweredWithAnErrorNotASuccess() {
        val file = File(app.filesDir, "statement.pdf").apply { writeText("%PDF-1.4") }
        val url = H5ResourceHandlerUtil.localIdToUrl(LocalIdTool.get().encodeToLocalId(file.path), "pdf")
        // No viewer is installed: starting one throws, as Android does.
        shadowOf(app).checkActivities(true)

        openDocument(url)

        // The failed start yields this single reply, error -1 with its message, and no success
        // reply comes before it.
        assertEquals(-1, replies.single()["error"])
        assertEquals("Not supported file type", replies.single()["errorMessage"])
    }
}
