package my.com.dorrevia.transportation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.DropDown
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import app.urls.CdpActionType
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.TransportationOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.parking.lpr.data.model.LprOneTimeEvent
import my.com.dorrevia.transportation.parking.lpr.ui.LprActivity
import my.com.dorrevia.transportation.parking.lpr.ui.LprViewModel
import my.com.dorrevia.transportation.parking.lpr.ui.EXTRA_ADDED_VEHICLE_KEY
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.LprBizChallengeExecutorImpl
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleI18n
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.INTENT_IS_FROM_DEEPLINK
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleActivity
import my.com.dorrevia.transportation.parking.lpr.ui.addvehicles.LprAddVehicleViewModel
import androidx.fragment.app.DialogFragment
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.transportation.parking.lpr.ui.error.LprErrorScreenI18n
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.transportation.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * LPR parking from where the program starts it: home's LPR parking service tile (ServiceNavigation's
 * "PARKINGLPR") dispatches the route "dl/lpr" (LprMicroApp), whose CDD check asks the gateway for
 * the user's due diligence details; with them given, the LPR page opens on the user's vehicles and
 * its add button's page adds a vehicle the page then lists once, beside the earlier one. Without
 * them the CDD page opens instead; the route's "addvehicle" link opens the add page without the check.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class LprLinkTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardLinkTest: the start (HiltApp) reaches a gateway and fills the registry. */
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
    private lateinit var host: FragmentActivity

    /** The LPR parking tile of home's services, tapped. */
    private fun tapTheLprParkingTile() =
        ServiceNavigation(host, null, null, null).navigateService(ServiceBean(moduleId = "PARKINGLPR").apply { contentId = "PARKINGLPR" })

    /** The member details cached in memory and the CDD ones kept on the device, as the logout clears them. */
    private fun forgetMemberDetails() {
        TngdMemoryCache.clear()
        SecurityStoreProvider().putStringMap(hashMapOf("occupationType" to "", "businessType" to ""))
    }

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
        forgetMemberDetails()
        // LPR parking switched on in the remote config; the route's pages check it.
        val configs = AliserviceOps.configs(backend.gateway.store())
        do {
            configs.put("lpr_parking", "ON")
            val done = CountDownLatch(1)
            var held = -1L
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) {
                    held = version
                    done.countDown()
                }

                override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        forgetMemberDetails()
        backend.close()
        clearRegistry()
    }

    @Test
    fun aUserWithCddDetailsAddsAVehicleFromTheRoute() {
        backend.user.occupationType = "Engineer"
        backend.user.natureOfBusiness = "Information technology"
        val held = TransportationOps.of(backend.gateway.store()).vehiclesOf(backend.user.userId)
        held["WKR8821"] = TransportationOps.Vehicle("WKR8821", "Black", "Proton Saga")

        tapTheLprParkingTile()
        backend.await("the LPR page") { shadowOf(host).peekNextStartedActivity() != null }
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LprActivity::class.java.name, opened.component?.className)

        // The LPR page's add button.
        val page = Robolectric.buildActivity(LprActivity::class.java, opened).setup().get()
        val lpr = ViewModelProvider(page)[LprViewModel::class.java]
        // The starts recorded so far (the LPR page's own) are not the add page.
        generateSequence { shadowOf(page).nextStartedActivityForResult }.count()
        lpr.sendEvent(LprOneTimeEvent.NavigateToAddVehiclePage())
        backend.await("the add-vehicle page") { shadowOf(page).peekNextStartedActivityForResult() != null }
        val toAdd = shadowOf(page).nextStartedActivityForResult

        // The add page's view model as Hilt gives it, past its risk step (the page isn't drawn: its
        // Check box's colour is a hidden string): the typed number, brand and colour, then "add".
        Hummingbird.registerPrototype(IUapVerifyExecutor::class.java, LprVehicleTest.PassedRiskCheck::class.java)
        val add = LprAddVehicleViewModel(provider<ILprVehicleRepository>() as ILprDataSource, LprAddVehicleI18n(),
            LprBizChallengeExecutorImpl())
        add.number = "VBA9876"
        add.handleBrandChanged("Perodua Myvi")
        add.colour = "Red"
        add.addVehicle()
        backend.await("the added vehicle") { add.state.value.isClosing }
        // What the add page answers its opener with.
        shadowOf(page).receiveResult(toAdd.intent, Activity.RESULT_OK,
            Intent().putExtra(EXTRA_ADDED_VEHICLE_KEY, add.state.value.closingResult))

        val listed = { lpr.lprScreenState.value.vehicleScreenState.vehicles.map { it.vehicleRegNo } }
        backend.await("the listed vehicle") { "VBA9876" in listed() }
        // The page draws the list, all of it: its load-more row is hidden.
        backend.await("the drawn list") { page.findViewById<View>(R.id.ll_load_more_loading)?.visibility == View.GONE }
        // The added vehicle in front of the earlier one, each once.
        assertEquals(listOf("VBA9876", "WKR8821"), listed())
        assertEquals(listOf("WKR8821", "VBA9876"), held.keys.toList())
    }

    @Test
    fun aUserWithoutCddDetailsIsSentToTheCddPage() {
        // The settings as the start resolves them (the pages' URLs), as WebViewRouteTest sets them.
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        val pages = PelnevanManager.getOpenPages().size

        tapTheLprParkingTile()
        backend.await("the CDD page") { PelnevanManager.getOpenPages().size > pages }

        assertEquals(CdpActionType.additionInfoUrl, PelnevanManager.getOpenPages().last())
        assertEquals(null, shadowOf(host).peekNextStartedActivity())
    }

    /**
     * Vehicles refused on the add page (from the add link): a plate already enrolled draws the
     * duplicate dialog with its message; one added while a parking payment is pending draws the
     * pending-payment dialog, whose reload opens the wallet's reload page.
     */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class])
    fun aDuplicatePlateAndAPendingPaymentAreRefusedWithTheirDialogs() {
        val held = TransportationOps.of(backend.gateway.store())
        held.vehiclesOf(backend.user.userId)["WKR8821"] = TransportationOps.Vehicle("WKR8821", "Black", "Proton Saga")
        Hummingbird.registerPrototype(IUapVerifyExecutor::class.java, LprVehicleTest.PassedRiskCheck::class.java)
        URIDispatcherImp.dispatchURI(host, DeepLinkHelper.DEEPLINK_LPR + "/addvehicle")
        val controller = Robolectric.buildActivity(LprAddVehicleActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        try {
            val page = controller.get()
            val number = page.findViewById<TNGDInput>(R.id.input_vehicle_number)
            number.setInputText("WKR8821")
            page.findViewById<View>(R.id.check_tnc).performClick()
            page.findViewById<View>(R.id.btn_add).performClick()
            val error = { page.supportFragmentManager.findFragmentByTag("ERROR_DIALOG") as? DialogFragment }
            val message = { error()?.view?.findViewById<TextView>(R.id.ftv_content)?.text?.toString() }
            backend.await("the duplicate dialog") { message() == page.getString(R.string.transportation_lpr_duplicated_vehicle_error_body) }
            error()!!.requireView().findViewById<View>(R.id.btn_primary).performClick()
            backend.await("the duplicate dialog closed") { error() == null }

            held.pendingTollCents[backend.user.userId] = 350L
            number.setInputText("VBA9876")
            page.findViewById<View>(R.id.btn_add).performClick()
            val i18n = LprErrorScreenI18n()
            val dialog = { error()?.dialog?.window }
            backend.await("the pending-payment dialog") { dialog()?.let { ComposeNodes.withText(it, i18n.pendingTransactionTitle) } != null }

            ComposeNodes.tap(dialog()!!, ComposeNodes.withText(dialog()!!, i18n.pendingTransactionReloadCta)!!)
            backend.await("the reload page") { shadowOf(page).peekNextStartedActivity() != null }
            assertEquals(AddMoneyHomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
            assertEquals(setOf("WKR8821"), held.vehiclesOf(backend.user.userId).keys)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /**
     * The vehicle colour: on the add page (from the add link) Colour lists the bundled colours (the
     * config names none) and "Other colours"; a picked colour shows on the field, its sheet closes
     * and the added vehicle carries it. The page reads its texts, and Add waits for the ticked box.
     */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class])
    fun aColourPickedOnTheAddPageShowsOnItsFieldAndIsStoredWithTheVehicle() {
        Hummingbird.registerPrototype(IUapVerifyExecutor::class.java, LprVehicleTest.PassedRiskCheck::class.java)
        URIDispatcherImp.dispatchURI(host, DeepLinkHelper.DEEPLINK_LPR + "/addvehicle")
        val controller = Robolectric.buildActivity(LprAddVehicleActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        try {
            val page = controller.get()
            // The page's texts (the disclaimer's without its link marker); Add stays off until the disclaimer is ticked.
            val i18n = LprAddVehicleI18n()
            val add = page.findViewById<TextView>(R.id.btn_add)
            assertEquals(listOf(i18n.header, i18n.buttonAdd, page.getString(R.string.transportation_lpr_add_vehicle_tnc).substringBefore("$$$")),
                listOf(R.id.txt_subtitle, R.id.btn_add, R.id.check_tnc).map { page.findViewById<TextView>(it).text.toString() })
            assertEquals(false, add.isEnabled)
            // The disclaimer's terms link opens the terms in the PDF viewer's page.
            ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
            val tnc = page.findViewById<TextView>(R.id.check_tnc)
            val link = (tnc.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
            assertEquals("tnc", (tnc.text as Spanned).let { it.subSequence(it.getSpanStart(link), it.getSpanEnd(link)).toString() })
            link.onClick(tnc)
            assertEquals(StringUtils.generatePdfUrl("tnc"), PelnevanManager.getOpenPages().last())
            page.findViewById<TNGDInput>(R.id.input_vehicle_number).setInputText("VBA9876")
            val colour = page.findViewById<DropDown>(R.id.input_vehicle_colour)
            colour.performClick()
            backend.await("the colour sheet") { (page.supportFragmentManager.findFragmentByTag("COLOUR_POPUP") as? DialogFragment)?.dialog?.isShowing == true }
            val rows = (page.supportFragmentManager.findFragmentByTag("COLOUR_POPUP") as DialogFragment).requireView()
                .findViewById<RecyclerView>(R.id.array_items)
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            val row = { i: Int -> rows.findViewHolderForAdapterPosition(i)!!.itemView }
            val names = (0 until rows.adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tv_title).text.toString() }
            assertEquals(listOf("White", "Black", "Silver", "Grey", "Red", "Blue", i18n.otherColourTitle), names)

            // Other colours (past the row's double-tap guard): the typed colour's Done is off until
            // something is typed; the sheet is closed without it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            row(names.lastIndex).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val typed = page.supportFragmentManager.findFragmentByTag("COLOUR_INPUT_POPUP") as DialogFragment
            val done = typed.requireView().findViewById<View>(R.id.btn_done)
            assertEquals(false, done.isEnabled)
            typed.requireView().findViewById<TNGDInput>(R.id.txt_input).setInputText("Maroon")
            assertEquals(true, done.isEnabled)
            typed.dismiss()

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            row(names.indexOf("Silver")).performClick()
            assertEquals("Silver", colour.text.toString())
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(null, page.supportFragmentManager.findFragmentByTag("COLOUR_POPUP"))
            page.findViewById<View>(R.id.check_tnc).performClick()
            assertEquals(true, add.isEnabled)
            add.performClick()
            val stored = { TransportationOps.of(backend.gateway.store()).vehiclesOf(backend.user.userId)["VBA9876"] }
            backend.await("the added vehicle") { stored() != null }
            assertEquals("Silver", stored()!!.colour)
            backend.await("the added toast") { ShadowToast.getTextOfLatestToast() == i18n.addedVehicleToast }
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** "dl/lpr/addvehicle" skips the CDD check: a user without CDD details gets the add page, marked as from the link. */
    @Test
    fun theAddVehicleLinkOpensTheAddPageWithoutTheCddCheck() {
        URIDispatcherImp.dispatchURI(host, DeepLinkHelper.DEEPLINK_LPR + "/addvehicle")

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LprAddVehicleActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getBooleanExtra(INTENT_IS_FROM_DEEPLINK, false))
    }
}
