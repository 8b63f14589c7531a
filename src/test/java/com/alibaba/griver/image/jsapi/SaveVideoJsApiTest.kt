/*
 * Exercises saveVideoToPhotosAlbum through PelnevanManager.callBridge, with a Page stub whose
 * context yields the test activity so the confirm sheet can be shown and tapped through
 * ShadowAlertDialog. The save answers from another thread, so answer() runs the main looper and
 * polls the shared replies list, taking one reply per call, oldest first. Writes to the album are
 * checked on the shadow of GriverEnv's application content resolver, which records every insert.
 * Each case must ask first, tap when the sheet is on, and only then read its answer.
 */
package com.alibaba.griver.image.jsapi

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.commonability.file.H5ResourceHandlerUtil
import com.alibaba.ariver.commonability.file.proxy.LocalIdTool
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.LoadParams
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.base.common.env.GriverEnv
import my.com.dorrevia.app.launcher.initializer.alipay.JSBridgeInitializer
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.Properties

/**
 * saveVideoToPhotosAlbum of the container's image module: the start's JSBridgeInitializer brings the
 * container up, which registers the module's bridge; a page's video, named by its local-id URL, is
 * copied into the album (MediaStore's DCIM/pelnevan) once the user confirms, or the page hears why not.
 */
@RunWith(RobolectricTestRunner::class)
class SaveVideoJsApiTest {

    /**
     * The Robolectric application that files are written under and the container is created on.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by the callback and drained one entry at a time by answer().
     */
    private val replies = mutableListOf<JSONObject>()
    private lateinit var activity: Activity

    /**
     * Routes all three response methods into replies; a BridgeResponse is stored as its JSON via
     * get(), which is what lets the escaping case compare whole objects.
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
     * The App the page belongs to: a fixed id and version, empty start params, and getData always
     * null.
     */
    private val miniApp = object : App {
        override fun getAppId(): String = "2171020000000001"
        override fun getAppVersion(): String = "1.0.0"
        override fun <T> getData(clazz: Class<T>): T? = null
        override fun getStartParams(): Bundle = Bundle()
    }

    /**
     * The page the bridge is called for. Its PageContext lambda reads the lateinit activity only
     * when it is invoked, so it works even though the activity is assigned after the page is
     * built.
     */
    private val page = object : Page {
        override fun getApp(): App = miniApp
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        override fun getPageContext(): PageContext = PageContext { activity }
        // A Render that loads nothing and drops whatever is sent to it; this API answers through
        // the callback instead.
        override fun getRender(): Render = object : Render {
            override fun load(params: LoadParams) {}
            override fun getCurrentUri(): String = "https://mini.example/index"
            override fun sendToRender(action: String, param: JSONObject?, callback: SendToRenderCallback?) {}
        }
        override fun backPressed(): Boolean = false
    }

    @Before
    fun startContainer() {
        // The settings.properties test asset configures both the client and the initializer; if it
        // is missing, every test fails in setup.
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        // Client config first, then the initializer creates the container with the same settings.
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        JSBridgeInitializer(app, TngBuildConfig(settings), "auth").create(app)
        // Assigned last; the page context only reads it at call time.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Asks for a save (with the confirm sheet unless the page turns it off) without the loading dialog. */
    private fun askToSave(filePath: String, showActionSheet: Boolean = true) {
        // showLoading false keeps the loading dialog out, as the helper's comment says.
        val params = JSONObject().fluentPut("filePath", filePath).fluentPut("showLoading", false)
        // The key is added only when it is false, so the default call sends no showActionSheet at
        // all.
        if (!showActionSheet) params["showActionSheet"] = false
        assertTrue(PelnevanManager.callBridge("saveVideoToPhotosAlbum", null, params, callback, page))
    }

    /** The page's answer, once the save (on the container's pool) has given it. */
    private fun answer(): JSONObject {
        // Waits at most five seconds. Each round runs the pending main-looper tasks, then sleeps
        // 10 ms so the pool thread can make progress. If nothing arrives, removeAt(0) throws on
        // the empty list and the test fails.
        val deadline = System.currentTimeMillis() + 5000
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Takes the oldest reply, so successive asks each read their own answer in turn.
        return replies.removeAt(0)
    }

    private fun tapOnSheet(button: Int) {
        // Clicks a button on the most recent alert dialog; this needs a dialog to have been shown,
        // so it is only used when the sheet is on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
    }

    /**
     * The same local-id URL form a page would pass, with the mp4 extension.
     */
    private fun localUrl(file: File) =
        H5ResourceHandlerUtil.localIdToUrl(LocalIdTool.get().encodeToLocalId(file.path), "mp4")

    @Test
    fun aPagesVideoIsSavedToTheAlbumUnderItsName() {
        // Eight fixed bytes, so the source exists and has content.
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24, 102, 116, 121, 112)) }

        askToSave(localUrl(video))
        tapOnSheet(DialogInterface.BUTTON_POSITIVE)
        assertEquals(true, answer()["success"])

        // The container writes through its own context: one album entry, named as the page's file.
        val entry = shadowOf(GriverEnv.getApplicationContext().contentResolver).insertStatements.single()
        // The entry goes to the external video collection, keeps the file's own name and an mp4
        // MIME type, and uses the DCIM/pelnevan/ relative path with its trailing slash.
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, entry.uri)
        assertEquals("clip.mp4", entry.contentValues.getAsString(MediaStore.Video.Media.DISPLAY_NAME))
        assertEquals("video/mp4", entry.contentValues.getAsString(MediaStore.Video.Media.MIME_TYPE))
        assertEquals("DCIM/pelnevan/", entry.contentValues.getAsString(MediaStore.Video.Media.RELATIVE_PATH))
    }

    @Test
    fun aDeclinedMissingOrEscapingSaveIsAnsweredWithItsErrorAndSavesNothing() {
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 24)) }
        askToSave(localUrl(video))
        // Declining the sheet is the first case; it is answered without any tap afterwards.
        tapOnSheet(DialogInterface.BUTTON_NEGATIVE)
        val declined = answer()
        // The sheet is turned off, so no tap is needed; gone.mp4 is never written.
        askToSave(localUrl(File(app.filesDir, "gone.mp4")), showActionSheet = false)
        val missing = answer()
        // A raw path rather than a local-id URL, climbing out of filesDir with ..
        askToSave(app.filesDir.path + "/../shared_prefs/clip.mp4", showActionSheet = false)
        val escaping = answer()

        // Each refusal carries its own code and message: 11 for the user declining, 12 for a
        // missing source.
        assertEquals(11, declined["error"])
        assertEquals("User cancelled", declined["errorMessage"])

        assertEquals(12, missing["error"])
        assertEquals("Source video file not found.", missing["errorMessage"])
        // The escaping path gets the generic invalid-parameter response, compared as a whole
        // object, so it has no extra keys.
        assertEquals(BridgeResponse.INVALID_PARAM.get(), escaping)
        // None of the three cases reached an insert.
        assertTrue(shadowOf(GriverEnv.getApplicationContext().contentResolver).insertStatements.isEmpty())
    }
}
