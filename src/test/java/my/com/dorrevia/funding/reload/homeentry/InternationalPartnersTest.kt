package my.com.dorrevia.funding.reload.homeentry

import android.app.Activity
import android.view.View
import my.com.dorrevia.ewallet.clearRegistry
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.common.reach.ReachManager
import gateway.AliserviceOps
import gateway.GatewayServer
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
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
 * option opens the overseas page with them.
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
        // center outlives each test's gateway, so the published set is renumbered until it is taken.
        val configs = AliserviceOps.configs(backend.gateway.store()).put("enter_international_options_switch", "ON")
        backend.await("the remote configs") {
            enterInternationalOptionsSwitch().also {
                if (!it) AMCSConfigCenter.refreshAMCSConfig().also { configs.put("revision", configs.version()) }
            }
        }

        val hub = open(Robolectric.buildActivity(AddMoneyHomeActivity::class.java))
        val option = hub.findViewById<View>(R.id.cl_international_options)
        backend.await("the international option") { option.visibility == View.VISIBLE }
        option.performClick()
        val page = open(Robolectric.buildActivity(InternationalOptionsActivity::class.java, shadowOf(hub).nextStartedActivity))
        assertEquals(listOf("Wise"), page.partnerList!!.map { it.partnerName })
    }
}
