package my.com.dorrevia.transportation

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.alibaba.fastjson.JSONObject
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.TransportationOps
import java.lang.reflect.Proxy
import java.time.Duration
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.list.station.RfidFuelStationFragment
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagFragment
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageActivity
import my.com.dorrevia.transportation.common.ui.view.TransportationDenomView
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagContract
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagPresenter
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageContract
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManagePresenter
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Paying for fuel with an RFID tag (the fuel page RfidFuelActivity, which home's Shell
 * tile opens, and its manage page): the fuel list shows the tag's auto-debit amount, the manage page changes it at the gateway
 * stand-in, and the list then shows the new amount; a tag opted out there is listed with its
 * auto-debit off. Under the page's title, its stations tab lists the fuel stations the gateway holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class RfidFuelTest {

    /**
     * Class-wide state: one gateway serves every test here, while the backend below is rebuilt per
     * test.
     */
    companion object {
        /**
         * Set once in startGateway and closed in stopGateway, after all tests have run.
         */
        private lateinit var startGateway: GatewayServer

        /** As in CardListTest: the start (HiltApp) reaches a gateway and fills the registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Cleared first, so that registrations left by an earlier class do not carry into this
            // class's first application start.
            clearRegistry()
            // Port 0 lets the system pick a free port, and port() reads back the one the server
            // took.
            startGateway = GatewayServer.start(0)
            // The property has to be in place before any test's application starts, which is why
            // it is set in the class-level setup.
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // Undoes startGateway step by step, leaving no port property behind for later classes.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    /**
     * Per-test backend, made in setUp and closed in tearDown.
     */
    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // Both storages are dropped before the new backend is built, so no registration from the
        // previous test stays in place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        // The backend is closed before the registry is cleared, reversing setUp.
        backend.close()
        clearRegistry()
    }

    /**
     * Builds a dynamic proxy for a view contract. isActive answers true and isLoadingShowing
     * answers false. The two failure callbacks raise an AssertionError naming their first
     * argument. Any other call is handed to answer with its name and arguments and returns null.
     * For a call with no arguments, the proxy receives null args, so an empty array is passed on
     * instead.
     */
    private fun <T> view(type: Class<T>, answer: (String, Array<Any?>) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "isActive" -> true
                "isLoadingShowing" -> false
                "onGetFuelListFailure", "showRpcError" -> throw AssertionError("failed: ${args[0]}")
                else -> { answer(method.name, args ?: emptyArray()); null }
            }
        })

    /**
     * Reads the current fuel tags through a fresh tag presenter. onGetFuelListSuccess stores the
     * result, and the helper waits until it arrives. The !! on fuelTags expects the answer to
     * carry a list.
     */
    private fun fuelList(): List<FuelTag> {
        var listed: FuelGetFuelListResult? = null
        // A new presenter for each call, so every read is a new request rather than a cached
        // result.
        RfidFuelTagPresenter().apply {
            attachView(view(RfidFuelTagContract.View::class.java) { name, args ->
                if (name == "onGetFuelListSuccess") listed = args[0] as FuelGetFuelListResult
            })
        }.rpcGetFuelList()
        backend.await("the fuel list") { listed != null }
        return listed!!.fuelTags!!
    }

    /**
     * The manage page is drawn with the kit's Check box without its look (RfidTagListTest.ShadowCheck): its
     * Update asks with the page's update title, Yes and No; No keeps the amount, Yes changes it at the gateway.
     * Tapped, the fuel page's stations tab lists the gateway's stations.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class])
    fun theShellTileOpensTheFuelPageWhoseTagOpensItsManagePage() {
        // Seeds tag RF-1 with fuel ACTIVE at 50. This 50 is the amount the No answer below must
        // leave in place.
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })
        // The one station the stations tab must later show, with exactly these two texts.
        TransportationOps.of(backend.gateway.store()).fuelStations
            .add(JSONObject().fluentPut("siteName", "Jalan Ampang").fluentPut("address", "12 Jalan Ampang, Kuala Lumpur"))
        // A bare host activity for ServiceNavigation to start from. The started intent is captured
        // through the shadow rather than launched.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // The SHELL module and content id must route to RfidFuelActivity, which the next assertion
        // checks.
        ServiceNavigation(host, null, null, null).navigateService(ServiceBean(moduleId = "SHELL").apply { contentId = "SHELL" })
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RfidFuelActivity::class.java.name, opened.component?.className)
        // Built from the captured intent, so the page gets whatever extras the navigation put in
        // it.
        val page = Robolectric.buildActivity(RfidFuelActivity::class.java, opened).setup().get()
        backend.await("the tag list") { page.supportFragmentManager.fragments.any { it is RfidFuelTagFragment } }
        val rows = page.supportFragmentManager.fragments.filterIsInstance<RfidFuelTagFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_content)
        backend.await("the user's fuel tag") { rows.adapter?.itemCount == 1 }
        // A RecyclerView binds its view holders only after layout. Without this measure and
        // layout, findViewHolderForAdapterPosition would find no row. Width is exactly 1080, and
        // height is at most 1920.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)

        // The first row's manage button must start RfidFuelManageActivity.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_manage_enable_fuelling).performClick()
        val toManage = shadowOf(page).nextStartedActivity
        assertEquals(RfidFuelManageActivity::class.java.name, toManage.component?.className)

        // Started from the intent the row produced, so the manage page gets the tag the list
        // passed to it.
        val manage = Robolectric.buildActivity(RfidFuelManageActivity::class.java, toManage).setup().get()
        // RM 100 picked, as its denomination view reports a pick.
        manage.updateDenomination(100)
        /** Update, then the confirmation's answer. */
        fun updateAndAnswer(answer: Int) {
            // Each call opens a new confirmation dialog from the Update button.
            manage.findViewById<View>(R.id.btn_update).performClick()
            // Runs the main looper so that the dialog fragment is actually shown before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one dialog fragment is expected here, so the previous answer's dialog must
            // already be gone.
            val window = manage.supportFragmentManager.fragments.filterIsInstance<ErrorScreenDialogFragment>().single().dialog!!.window!!
            val texts = listOf(R.string.transportation_rfid_manage_fuelling_update_dialog_title,
                R.string.transportation_rfid_manage_fuelling_dialog_btn_yes, R.string.transportation_rfid_manage_fuelling_dialog_btn_no)
                .map { manage.getString(it) }
            // Waits until the title, Yes and No texts have all appeared among the dialog's Compose
            // nodes.
            backend.await("the update's confirmation") { texts.all { ComposeNodes.withText(window, it) != null } }
            ComposeNodes.tap(window, ComposeNodes.withText(window, manage.getString(answer))!!)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // No first: the gateway must still hold 50 afterwards.
        updateAndAnswer(R.string.transportation_rfid_manage_fuelling_dialog_btn_no)
        assertEquals(listOf(50), fuelList().map { it.denoAmount })
        updateAndAnswer(R.string.transportation_rfid_manage_fuelling_dialog_btn_yes)
        // A next started activity is taken as the sign that the update has finished, before the
        // list is read again.
        backend.await("the update") { shadowOf(manage).peekNextStartedActivity() != null }
        assertEquals(listOf(100), fuelList().map { it.denoAmount })

        // The list's title bar has the page's title, and its tabs the two lists' titles.
        assertEquals(page.getString(R.string.transportation_rfid_fuel_list_title),
            page.findViewById<CommonTitleView>(R.id.common_title_view).titleText.text.toString())
        // The title bar and the two tabs are checked after the manage flow, on the same fuel page.
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf(R.string.transportation_rfid_fuel_list_vehicles_title, R.string.transportation_rfid_fuel_list_stations_title)
            .map { page.getString(it) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Tab 1 is the stations list. The looper is then run for a second of clock time so the
        // stations fragment can load.
        tabs.getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val stations = page.supportFragmentManager.fragments.filterIsInstance<RfidFuelStationFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_station_content)
        // Waits for the one seeded station. The same measure and layout then make its row
        // bindable.
        backend.await("the gateway's station") { stations.adapter?.itemCount == 1 }
        stations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        stations.layout(0, 0, 1080, stations.measuredHeight)
        // Reads the first row's site name and address, in that order.
        assertEquals(listOf("Jalan Ampang", "12 Jalan Ampang, Kuala Lumpur"), listOf(R.id.tv_site_name, R.id.tv_station_address)
            .map { stations.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(it).text.toString() })
    }

    /** An amount of four digits typed on the manage page is taken whole and shown with its thousands divider. */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class])
    fun aFourDigitAmountTypedOnTheManagePageIsShownWithItsDivider() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })
        // Opens the manage page directly with the gateway's only tag, without going through the
        // list page.
        val manage = Robolectric.buildActivity(RfidFuelManageActivity::class.java,
            RfidFuelManageActivity.getStartIntent(backend.app, fuelList().single())).setup().get()
        val field = manage.findViewById<TransportationDenomView>(R.id.tdv_denom_input).amountInput.centerEditText
        // Cleared, then typed one character at a time, so each keystroke passes through the
        // field's text handling as typing would. For 1000, that gives 1,000.
        field.text!!.clear()
        "1000".forEach { field.text!!.append(it) }
        // Lets posted text changes run before the shown text is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1,000", field.text.toString())
    }

    /**
     * Checks the same update at presenter level, with no activities involved.
     */
    @Test
    fun theNewAmountIsWhatTheFuelListShows() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })
        val tag = fuelList().single()
        assertEquals(50, tag.denoAmount)

        var updated: FuelTag? = null
        // The proxy view records the tag passed to navigateToStatus, which marks the update's
        // answer.
        RfidFuelManagePresenter(tag).apply {
            attachView(view(RfidFuelManageContract.View::class.java) { name, args ->
                if (name == "navigateToStatus") updated = args[0] as FuelTag
            })
            // The new amount is set on the presenter before rpcFuelUpdate sends it.
            updateDenomination(100)
        }.rpcFuelUpdate()
        backend.await("the update") { updated != null }

        // A fresh read must show 100, proving the gateway changed and not only the presenter.
        assertEquals(listOf(100), fuelList().map { it.denoAmount })
    }

    /**
     * Opt-out at presenter level. The presenter's navigateToList call marks its answer.
     */
    @Test
    fun aTagOptedOutIsListedWithItsAutoDebitOff() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })

        var backToList = false
        // Starts from the tag as the gateway lists it, status ACTIVE.
        RfidFuelManagePresenter(fuelList().single()).apply {
            attachView(view(RfidFuelManageContract.View::class.java) { name, _ ->
                if (name == "navigateToList") backToList = true
            })
        }.rpcFuelOptOut()
        backend.await("the opt-out") { backToList }

        // After the opt-out, the re-read list must report the tag as FUEL_STATUS_DEACTIVE.
        assertEquals(listOf(FuelTag.FUEL_STATUS_DEACTIVE), fuelList().map { it.rfidFuelStatus })
    }
}
