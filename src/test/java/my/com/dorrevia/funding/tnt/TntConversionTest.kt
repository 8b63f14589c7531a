package my.com.dorrevia.funding.tnt

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.FundingPlugin
import my.com.dorrevia.funding.R
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Converting non-transferable balance before a transfer: a page's tngdStartTntConversion
 * call (the bridge the funding plugin registers) starts the conversion SDK, which asks the gateway
 * what converting costs, shows the amount and admin fee in its drawer (again for "convert all"), and
 * answers the page with the chosen amount on confirm.
 */
@RunWith(RobolectricTestRunner::class)
class TntConversionTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

    @Test
    fun aPagesConversionShowsTheGatewaysFeeAndAnswersTheAmount() {
        TopActivityProvider.getInstance().init(backend.app, Activity::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FundingPlugin().registerJSBridge()
        val replies = mutableListOf<JSONObject>()
        val callback = object : BridgeCallback {
            override fun sendJSONResponse(data: JSONObject) { replies += data }
            override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) { replies += data }
            override fun sendBridgeResponse(response: BridgeResponse) { replies += response.get() }
        }

        assertTrue(PelnevanManager.callBridge("tngdStartTntConversion", TngBridgeApiContext(), JSONObject()
            .fluentPut("minConvertAmount", 2000).fluentPut("maxConvertAmount", 5000)
            .fluentPut("transferableBalance", 1000).fluentPut("drawerTitle", "Convert")
            .fluentPut("amountTitle", "Amount").fluentPut("bannerMsg", "Convert RM20.00")
            .fluentPut("ctaText", "Confirm"), callback))
        backend.await("the conversion drawer") {
            replies.isNotEmpty() || activity.supportFragmentManager.fragments.any { it is DialogFragment && it.view != null }
        }
        val drawer = activity.supportFragmentManager.fragments.first { it is DialogFragment }.requireView()

        // The drawer formats its amounts with rm_no_space_param (RM and the amount, no space).
        assertEquals("RM20.00", drawer.findViewById<TextView>(R.id.tv_conversion_amount).text.toString())
        assertEquals("RM0.20", drawer.findViewById<TextView>(R.id.tv_admin_fee).text.toString())
        // "Convert all" asks the gateway again, for the full amount.
        drawer.findViewById<android.view.View>(R.id.rb_all).performClick()
        backend.await("the full amount's fee") { drawer.findViewById<TextView>(R.id.tv_conversion_amount).text.toString() == "RM50.00" }
        assertEquals("RM0.50", drawer.findViewById<TextView>(R.id.tv_admin_fee).text.toString())
        // The confirm button takes no click in the first second (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.findViewById<android.view.View>(R.id.btn_confirm).performClick()
        assertEquals(listOf("onConversionDrawerShow", "onConversionConfirmed"), replies.map { it.getString("event") })
        assertEquals(5000, replies.last().getIntValue("convertAmountCent"))
    }
}
