package my.com.dorrevia.transportation

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.TransportationOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagFragment
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageActivity
import my.com.dorrevia.transportation.rfid.data.model.FuelTag
import my.com.dorrevia.transportation.rfid.data.source.remote.FuelGetFuelListResult
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagContract
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagPresenter
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManageContract
import my.com.dorrevia.transportation.rfid.ui.fuel.manage.RfidFuelManagePresenter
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
 * Job 116, paying for fuel with an RFID tag (the fuel page RfidFuelActivity, which home's Shell
 * tile opens, and its manage page): the fuel list shows the tag's auto-debit amount, the manage page changes it at the gateway
 * stand-in, and the list then shows the new amount; a tag opted out there is listed with its
 * auto-debit off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class RfidFuelJobTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardListJobTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    private fun <T> view(type: Class<T>, answer: (String, Array<Any?>) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "isActive" -> true
                "isLoadingShowing" -> false
                "onGetFuelListFailure", "showRpcError" -> throw AssertionError("failed: ${args[0]}")
                else -> { answer(method.name, args ?: emptyArray()); null }
            }
        })

    private fun fuelList(): List<FuelTag> {
        var listed: FuelGetFuelListResult? = null
        RfidFuelTagPresenter().apply {
            attachView(view(RfidFuelTagContract.View::class.java) { name, args ->
                if (name == "onGetFuelListSuccess") listed = args[0] as FuelGetFuelListResult
            })
        }.rpcGetFuelList()
        backend.await("the fuel list") { listed != null }
        return listed!!.fuelTags!!
    }

    @Test
    fun theShellTileOpensTheFuelPageWhoseTagOpensItsManagePage() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        ServiceNavigation(host, null, null, null).navigateService(ServiceBean(moduleId = "SHELL").apply { contentId = "SHELL" })
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(RfidFuelActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(RfidFuelActivity::class.java, opened).setup().get()
        backend.await("the tag list") { page.supportFragmentManager.fragments.any { it is RfidFuelTagFragment } }
        val rows = page.supportFragmentManager.fragments.filterIsInstance<RfidFuelTagFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.rv_content)
        backend.await("the user's fuel tag") { rows.adapter?.itemCount == 1 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)

        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_manage_enable_fuelling).performClick()
        val toManage = shadowOf(page).nextStartedActivity
        // The manage page is not drawn (its Check box's colour is a hidden string): the tests below run its presenter.
        assertEquals(RfidFuelManageActivity::class.java.name, toManage.component?.className)
    }

    @Test
    fun theNewAmountIsWhatTheFuelListShows() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })
        val tag = fuelList().single()
        assertEquals(50, tag.denoAmount)

        var updated: FuelTag? = null
        RfidFuelManagePresenter(tag).apply {
            attachView(view(RfidFuelManageContract.View::class.java) { name, args ->
                if (name == "navigateToStatus") updated = args[0] as FuelTag
            })
            updateDenomination(100)
        }.rpcFuelUpdate()
        backend.await("the update") { updated != null }

        assertEquals(listOf(100), fuelList().map { it.denoAmount })
    }

    @Test
    fun aTagOptedOutIsListedWithItsAutoDebitOff() {
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
            .add(TransportationOps.RfidTag("RF-1", "VBA9876").apply { fuelStatus = "ACTIVE"; fuelDenomination = 50 })

        var backToList = false
        RfidFuelManagePresenter(fuelList().single()).apply {
            attachView(view(RfidFuelManageContract.View::class.java) { name, _ ->
                if (name == "navigateToList") backToList = true
            })
        }.rpcFuelOptOut()
        backend.await("the opt-out") { backToList }

        assertEquals(listOf(FuelTag.FUEL_STATUS_DEACTIVE), fuelList().map { it.rfidFuelStatus })
    }
}
