/*
 * Runs TngdGetStartupParams through its IBridgeCommand interface and checks the one JSON reply it
 * sends for each shape of input. Each test builds a params object with a Bundle under
 * "startParams" and, in some tests, a "keys" array. run executes the command once and returns what
 * the callback received. JUnit makes a new instance for each test method, so the reply list starts
 * empty every time.
 */
package my.com.dorrevia.common.h5.bridge

import android.os.Bundle
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.webView.bridge.IBridgeCommand
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web container's getStartupParams command: a page reads the parameters its container was
 * started with, all of them or the keys it names.
 */
@RunWith(RobolectricTestRunner::class)
class TngdGetStartupParamsTest {

    /**
     * Each sendJSONResponse call appends here. A test can therefore tell one reply from none or
     * from several.
     */
    private val replies = mutableListOf<JSONObject>()
    private val callback = object : TngdBridgeCallback {
        override fun sendJSONResponse(result: JSONObject) {
            replies.add(result)
        }
    }

    /**
     * Mixes string and boolean values so a test can tell a chosen subset ("title", "showTitleBar")
     * from the whole set of three keys.
     */
    private fun startParams() = Bundle().apply {
        putString("url", "https://pages.example/faq")
        putString("title", "FAQ")
        putBoolean("showTitleBar", true)
    }

    private fun run(params: JSONObject): JSONObject? {
        val command: IBridgeCommand = TngdGetStartupParams()
        command.exec(params, callback)
        // singleOrNull gives null both for no reply and for two or more, so a non-null result
        // means exactly one reply.
        return replies.singleOrNull()
    }

    @Test
    fun aPageGetsTheKeysItAsksFor() {
        // "missing" is not in the Bundle and "url" is not asked for; the asserts below show both
        // are left out of the reply rather than sent as null.
        val reply = run(JSONObject().fluentPut("startParams", startParams())
            .fluentPut("keys", JSONArray(listOf("title", "showTitleBar", "missing"))))!!

        assertEquals("FAQ", reply.getString("title"))
        assertEquals(true, reply.getBoolean("showTitleBar"))
        assertFalse(reply.containsKey("url"))
        assertFalse(reply.containsKey("missing"))
    }

    @Test
    fun withoutKeysThePageGetsEveryStartupParam() {
        val reply = run(JSONObject().fluentPut("startParams", startParams()))!!

        // The reply's keys are exactly the Bundle's three keys, so no error field is added.
        assertEquals(setOf("url", "title", "showTitleBar"), reply.keys)
    }

    @Test
    fun anEmptyKeyListIsAnInvalidParam() {
        // An empty array is not treated like an absent "keys". It yields error 2 instead of every
        // parameter.
        val reply = run(JSONObject().fluentPut("startParams", startParams()).fluentPut("keys", JSONArray()))!!

        assertEquals(2, reply.getIntValue("error"))
    }

    @Test
    fun noStartupParamsIsError12() {
        // Keys are given but "startParams" is absent, which gives error 12 with its message.
        val reply = run(JSONObject().fluentPut("keys", JSONArray(listOf("title"))))!!

        assertEquals(12, reply.getIntValue("error"))
        assertEquals("params is null", reply.getString("errorMessage"))
    }

    @Test
    fun anEmptyCallGetsNoReply() {
        assertNull(run(JSONObject()))
        // Rules out the other case that run's null covers: several replies.
        assertTrue(replies.isEmpty())
    }
}
