package my.com.dorrevia.funding.reload.homeentry

import android.app.Activity
import android.content.ClipboardManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import my.com.dorrevia.funding.reload.homeentry.bank.view.CrossBorderBankListBottomSheetFragment
import my.com.dorrevia.funding.reload.homeentry.bank.view.CrossBorderFundTransferActivity
import my.com.dorrevia.funding.reload.homeentry.bank.view.SelectOptionFragment
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import my.com.dorrevia.ewallet.clearRegistry
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.reach.ReachManager
import gateway.AliserviceOps
import gateway.GatewayServer
import my.com.dorrevia.common.aliservice.amcs.enterInternationalOptionsSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * International (overseas) add-money: the partners the CDP pushes for the overseas space (a Reach
 * "refresh_space" message, which the start's CDP manager stores) are what the overseas page's view
 * model lists, those without a name, link or logo left out; the add-money hub's international
 * option opens the overseas page with them. The DuitNow mobile-number steps page: it shows
 * the user's number, and "select preferred bank" copies it and lists the Singaporean banks the CDP
 * pushed, whose pick opens the bank's site. The overseas page shows the user's DuitNow id, which
 * only its copy icon copies.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class InternationalPartnersTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    /** The pages a test opens; their loads may still answer once it has ended. */
    private val pages = mutableListOf<ActivityController<*>>()

    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { pages += it }.setup().get()

    /**
     * Each test's application runs the start again, which registers every plugin's services anew.
     * The pages are closed first: a page left on screen would lay out again in a later test, whose
     * registry no longer holds the services its fragments ask for.
     */
    @After
    fun tearDown() {
        pages.forEach { it.pause().stop().destroy() }
        backend.close()
        clearRegistry()
    }

    private fun partner(name: String, url: String, logo: String?) =
        JSONObject().fluentPut("partnerName", name).fluentPut("partnerURL", url).fluentPut("partnerLogo", logo)

    /** The CDP's push of the overseas space: one partner complete, one without a logo. */
    private fun pushPartners() {
        val partners = JSONArray().fluentAdd(partner("Wise", "https://partner.example/wise", "https://partner.example/wise.png"))
            .fluentAdd(partner("NoLogo", "https://partner.example/nologo", null))
        val content = JSONObject().fluentPut("contentId", "intl-1")
            .fluentPut("data", JSONObject().fluentPut("text", partners.toJSONString()).toJSONString())
        val space = JSONObject().fluentPut("spaceCode", "RELOAD_HOME_INTERNATIONAL_LIST")
            .fluentPut("cdpContentInfos", JSONArray().fluentAdd(content))
        ReachManager.getInstance().deliver("IAP-CDP-GLOBAL", JSONArray().fluentAdd(JSONObject()
            .fluentPut("operate_type", "refresh_space").fluentPut("body", JSONArray().fluentAdd(space))).toJSONString())
    }

    @Test
    fun theOverseasPageListsThePartnersPushedForItsSpace() {
        pushPartners()
        val page = open(Robolectric.buildActivity(InternationalOptionsActivity::class.java))
        val model = ViewModelProvider(page)[InternationalViewModel::class.java]
        model.loadInternationList(page)
        backend.await("the partner list") { model.cdpDataEvent.value is CommonState.Success }
        assertEquals(listOf("Wise"), (model.cdpDataEvent.value as CommonState.Success).data.map { it.partnerName })
    }

    @Test
    fun theHubsInternationalOptionOpensThePartnersPushedForItsSpace() {
        pushPartners()
        // The hub offers the international option only where the remote config opens it; the config
        // center outlives each test's gateway, so it is refreshed until it holds the published set.
        AliserviceOps.configs(backend.gateway.store()).put("enter_international_options_switch", "ON")
        backend.awaitConfig("the remote configs") { enterInternationalOptionsSwitch() }

        val hub = open(Robolectric.buildActivity(AddMoneyHomeActivity::class.java))
        val option = hub.findViewById<View>(R.id.cl_international_options)
        backend.await("the international option") { option.visibility == View.VISIBLE }
        option.performClick()
        val page = open(Robolectric.buildActivity(InternationalOptionsActivity::class.java, shadowOf(hub).nextStartedActivity))
        assertEquals(listOf("Wise"), page.partnerList!!.map { it.partnerName })
    }

    @Test
    fun theStepsPageCopiesTheMobileNumberAndOpensTheBankPicked() {
        // The CDP's push of the Singaporean banks' space.
        val banks = JSONArray().fluentAdd(JSONObject().fluentPut("bankName", "Lion Bank")
            .fluentPut("logo", "https://bank.example/lion.png").fluentPut("url", "https://bank.example/lion"))
        val content = JSONObject().fluentPut("contentId", "banks-1")
            .fluentPut("data", JSONObject().fluentPut("text", banks.toJSONString()).toJSONString())
        ReachManager.getInstance().deliver("IAP-CDP-GLOBAL", JSONArray().fluentAdd(JSONObject()
            .fluentPut("operate_type", "refresh_space").fluentPut("body", JSONArray().fluentAdd(JSONObject()
                .fluentPut("spaceCode", "INTERNATIONAL_RELOAD_CB_BANK_LIST").fluentPut("cdpContentInfos", JSONArray().fluentAdd(content)))))
            .toJSONString())
        val page = open(Robolectric.buildActivity(CrossBorderFundTransferActivity::class.java))
        val mobile = page.findViewById<TextView>(R.id.tv_duitnow_mobile).text.toString()
        assertTrue(mobile, mobile.filter { it.isDigit() }.endsWith(backend.user.mobileNumber))

        // "Select preferred bank" copies the number and lists the banks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.btn_duitnow_share).performClick()
        assertEquals(backend.user.mobileNumber,
            page.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        var rows: RecyclerView? = null
        backend.await("the bank list") {
            rows = page.supportFragmentManager.fragments.filterIsInstance<CrossBorderBankListBottomSheetFragment>()
                .firstOrNull()?.view?.findViewById(R.id.rv_bank)
            (rows?.childCount ?: 0) > 0
        }
        val bank = rows!!.getChildAt(0)
        assertEquals("Lion Bank", bank.findViewById<TextView>(R.id.tv_bank_name).text.toString())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        bank.performClick()
        val opened = shadowOf(page).nextStartedActivity ?: shadowOf(backend.app).nextStartedActivity
        assertEquals("https://bank.example/lion", opened.dataString)
    }

    @Test
    fun theOptionsPageShowsTheDuitNowIdAndCopiesItOnlyOnATapOfTheCopyIcon() {
        val page = open(Robolectric.buildActivity(InternationalOptionsActivity::class.java))
        var options: View? = null
        backend.await("the DuitNow id") {
            options = page.supportFragmentManager.fragments.filterIsInstance<SelectOptionFragment>().firstOrNull()?.view
            options?.findViewById<TextView>(R.id.tv_duitnow_id)?.text?.isNotEmpty() == true
        }
        val id = options!!.findViewById<TextView>(R.id.tv_duitnow_id).text.toString()
        val clipboard = page.getSystemService(ClipboardManager::class.java)
        assertNotEquals(id, clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        options!!.findViewById<View>(R.id.iv_icon_copy).performClick()
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
