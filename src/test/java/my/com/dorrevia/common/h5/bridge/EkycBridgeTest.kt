/*
 * Exercises the e-KYC bridge code three ways: through PelnevanManager after registering
 * CustomZLZCommonH5PluginImpl under three API names, through the plugin's setBizParams and
 * getBindParams called directly, and through the package-level setBizParams and identify functions
 * used by web view commands. Both callback objects append to one replies list, so tests read
 * answers in the order they were sent. The page object only gives the bridge call an activity
 * through its PageContext.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.os.Bundle
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import com.ap.drabelio.hummer.biz.HummerConstants
import my.com.dorrevia.common.h5.extension.CustomZLZCommonH5PluginImpl
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The e-KYC JS APIs: the mini-program plugin (hummerFoundation, zimIdentity, drabelioFoundation)
 * and the web view commands hand the page's request to the e-KYC SDK with the app's UI config
 * package set, and send the SDK's answer back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class EkycBridgeTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * A plain list suffices because every test reads replies right after its calls return, with no
     * waiting.
     */
    private val replies = mutableListOf<JSONObject>()

    private val bridgeCallback = object : BridgeCallback {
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

    private val tngdCallback = object : TngdBridgeCallback {
        override fun sendJSONResponse(result: JSONObject) {
            replies.add(result)
        }
    }

    private val page = object : Page {
        override fun getApp(): App? = null
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        // The only part of the page with real content; getApp and getRender return null.
        override fun getPageContext(): PageContext = PageContext { activity }
        override fun getRender(): Render? = null
        override fun backPressed(): Boolean = false
    }

    @Test
    fun aMiniProgramsHummerFoundationCallIsAnsweredThroughTheRegisteredPlugin() {
        PelnevanManager.registerBridges(
            GriverBridgeManifest(
                CustomZLZCommonH5PluginImpl::class.java,
                listOf("hummerFoundation", "zimIdentity", "drabelioFoundation")
            )
        )
        val params = JSONObject().fluentPut("action", "scanDocument")
            .fluentPut("bizParam", JSONObject().fluentPut("docType", "MYKAD"))

        // single() fails if the plugin answered zero or several times; the reply echoes the
        // request's action next to the error code.
        assertTrue(PelnevanManager.callBridge("hummerFoundation", null, params, bridgeCallback, page))

        val reply = replies.single()
        assertEquals(false, reply.getBoolean("success"))
        assertEquals("scanDocument", reply.getString("action"))
        assertEquals("ENGINE_UNAVAILABLE", reply.getString("errorCode"))
    }

    @Test
    fun thePluginAddsTheUiConfigToTheRequestsBizParam() {
        val plugin = CustomZLZCommonH5PluginImpl()
        val params = JSONObject().fluentPut("bizParam", JSONObject().fluentPut("docType", "MYKAD"))

        // getBindParams takes the value setBizParams returned as its second argument; the test
        // below shows that passing null leaves no bizParam key.
        val bound = plugin.getBindParams(params, plugin.setBizParams(params))

        val bizParam = bound.getJSONObject("bizParam")
        assertEquals("MYKAD", bizParam.getString("docType"))
        // The config path is added beside the page's own docType, which stays as sent.
        assertEquals("DrabelioUIConfig20230130.zip", bizParam.getString(HummerConstants.HUMMER_CONFIG_PATH))
    }

    @Test
    fun thePluginLeavesARequestWithoutBizParamAsItIs() {
        val plugin = CustomZLZCommonH5PluginImpl()
        val params = JSONObject().fluentPut("action", "getMetaInfo")

        // With no bizParam in the request, setBizParams returns null, and getBindParams keeps the
        // other keys such as action.
        assertNull(plugin.setBizParams(params))
        val bound = plugin.getBindParams(params, null)
        assertFalse(bound.containsKey("bizParam"))
        assertEquals("getMetaInfo", bound.getString("action"))
    }

    @Test
    fun theWebViewCommandCreatesTheBizParamWhenThePageSentNone() {
        // Unlike the plugin method, this function creates bizParam when the page sent none, so the
        // config path is still present.
        val realParams = setBizParams(JSONObject().fluentPut("action", "scanDocument"))

        assertEquals(
            "DrabelioUIConfig20230130.zip",
            realParams.getJSONObject("bizParam").getString(HummerConstants.HUMMER_CONFIG_PATH)
        )
    }

    @Test
    fun eachActionGoesToItsOwnSdkHandler() {
        // Each call replies once, and the part of errorMessage before the first colon names the
        // handler that answered: drabelioFoundation goes to DrabelioFoundationHandler, zimIdentity
        // with getMetaInfo goes to DrabelioBaseH5Handler, and zimIdentity with verify goes to
        // DrabelioEkycH5Handler.
        identify("drabelioFoundation", activity, JSONObject(), tngdCallback)
        identify("zimIdentity", activity, JSONObject().fluentPut("action", "getMetaInfo"), tngdCallback)
        identify("zimIdentity", activity, JSONObject().fluentPut("action", "verify"), tngdCallback)

        assertEquals(
            listOf("DrabelioFoundationHandler", "DrabelioBaseH5Handler", "DrabelioEkycH5Handler"),
            replies.map { it.getString("errorMessage").substringBefore(':') }
        )
    }
}
