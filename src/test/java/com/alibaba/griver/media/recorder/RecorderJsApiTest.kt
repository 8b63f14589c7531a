/*
 * Calls the recorder bridges through PelnevanManager.callBridge and records two kinds of output.
 * Direct answers arrive through the callback into replies, while recorder events arrive through
 * the page's Render.sendToRender into events as name/data pairs. Recording runs on the recorder's
 * own threads, so awaitEvent runs the main looper and polls for up to five seconds. Tests that
 * record must grant RECORD_AUDIO on the application shadow first, and ShadowAudioRecord.setSource
 * decides what the microphone yields.
 */
package com.alibaba.griver.media.recorder

import android.Manifest
import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.AppContext
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.LoadParams
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback
import com.alibaba.fastjson.JSONObject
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.util.Properties

/**
 * The recorder JS APIs of the container's media module: the start's JSBridgeInitializer brings the
 * container up, which registers the media manifest's extensions, so a page reaches them by name.
 */
@RunWith(RobolectricTestRunner::class)
class RecorderJsApiTest {

    /**
     * The Robolectric application, which also backs the app's AppContext.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Direct answers passed to the callback, in the order given.
     */
    private val replies = mutableListOf<JSONObject>()
    /**
     * Each message sent to the page's render, in the order sent, as action name and its param.
     */
    private val events = mutableListOf<Pair<String, JSONObject?>>()

    /**
     * Routes all three response methods into replies, flattening a BridgeResponse with get().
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
     * Unlike the other stubs, this App exposes an AppContext that wraps the application.
     */
    private val miniApp = object : App {
        override fun getAppId(): String = "2171020000000001"
        override fun getAppVersion(): String = "1.0.0"
        override fun <T> getData(clazz: Class<T>): T? = null
        override fun getAppContext(): AppContext = AppContext { app }
    }

    /**
     * The page has no PageContext, so it has no activity; the recorder reaches the page only
     * through its render.
     */
    private val page = object : Page {
        override fun getApp(): App = miniApp
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        override fun getPageContext(): PageContext? = null
        override fun getRender(): Render = object : Render {
            override fun load(params: LoadParams) {}
            override fun getCurrentUri(): String = "https://mini.example/index"
            // The only way events reach the test; an action with no param is stored with null.
            override fun sendToRender(action: String, param: JSONObject?, callback: SendToRenderCallback?) {
                events.add(action to param)
            }
        }
        override fun backPressed(): Boolean = false
    }

    @Before
    fun startContainer() {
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
    }

    @Test
    fun aPageGetsTheRecordersAudioSources() {
        // Answered at once: the reply is read right after the call, with no waiting.
        assertTrue(PelnevanManager.callBridge("getAvailableAudioSources", null, JSONObject(), callback, page))

        val reply = replies.single()
        assertEquals(true, reply.getBoolean("success"))
        // audioSources comes back as a plain array rather than a JSONArray, hence the cast.
        assertEquals(listOf("auto", "mic"), (reply["audioSources"] as Array<*>).toList())
    }

    @Test
    fun aRecordingInAFormatTheRecorderDoesNotTakeIsAnInvalidParameterEvent() {
        // Permission is granted, so the refusal below can only come from the format.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)

        // The return value is not asserted; mp3 is rejected, and the outcome is read from events.
        PelnevanManager.callBridge("startAudioRecord", null, JSONObject().fluentPut("format", "mp3"), callback, page)

        // Exactly one event, recordError, with error code 2 nested under data.
        val (name, data) = events.single()
        assertEquals("recordError", name)
        assertEquals(2, data!!.getJSONObject("data").getIntValue("error"))
        // The rejection is only an event; nothing was answered through the callback.
        assertTrue(replies.isEmpty())
    }

    @Test
    fun aRecordingStoppedWhilePausedLastsUntilThePause() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone gives its 8 kHz 16-bit samples as they come: 16 bytes a millisecond.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Blocks as long as the requested bytes take at 16 bytes per millisecond, so the audio
            // read keeps pace with wall time. For example, a 3200-byte read sleeps 200 ms.
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 16L)
                return sizeInBytes
            }
        })

        PelnevanManager.callBridge("startAudioRecord", null, JSONObject().fluentPut("format", "pcm"), callback, page)
        // The clock starts only once recordStart is seen, so start-up delay is not counted.
        awaitEvent("recordStart")
        val started = System.nanoTime()
        Thread.sleep(1500)
        PelnevanManager.callBridge("pauseAudioRecord", null, JSONObject(), callback, page)
        // Seconds from recordStart to the pause call, about 1.5 plus the time the call itself
        // takes.
        val untilThePause = (System.nanoTime() - started) / 1e9f
        // Another 1.5 s spent paused, which must not be added to the duration.
        Thread.sleep(1500)
        PelnevanManager.callBridge("stopAudioRecord", null, JSONObject(), callback, page)

        // The pause the recording ended in does not count.
        val stopped = awaitEvent("recordStop")!!.getJSONObject("data")
        assertEquals(0, stopped.getIntValue("error"))
        // The tolerance is 0.75 s; counting the paused time would give about 3 s, well outside it.
        assertEquals(untilThePause, stopped.getFloatValue("duration"), 0.75f)
    }

    /** The page's event of that name, once the recorder (on its own threads) has sent it. */
    private fun awaitEvent(name: String): JSONObject? {
        // Same five-second wait as for replies: run the main looper's pending tasks, then sleep 10
        // ms.
        val deadline = System.currentTimeMillis() + 5000
        while (events.none { it.first == name } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // first throws if the event never came, failing the test; otherwise the earliest event
        // with that name gives its data.
        return events.first { it.first == name }.second
    }
}
