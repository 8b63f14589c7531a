/*
 * Drives the RFID tag list and the pages around it under Robolectric, against an in-process
 * gateway. Each test seeds the gateway's store through TransportationOps or AliserviceOps, acts,
 * then reads the store back. Tests either build a presenter over a reflective Proxy view, which
 * records success callbacks into fields and turns error callbacks into AssertionErrors, or launch
 * the route from a bare host Activity. In the second case each following page is built from the
 * intent the previous one recorded. Gateway replies arrive asynchronously, so every check waits
 * through backend.await until its condition holds.
 */
package my.com.dorrevia.transportation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.TransportationOps
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.ewallet.router.RfidMicroApp
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity
import my.com.dorrevia.transportation.rfid.ui.list.tag.RfidListTagAdapter
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.transportation.common.TransportationPlugin
import my.com.dorrevia.transportation.common.data.model.LprVehicle
import my.com.dorrevia.transportation.parking.source.remote.ILprSp
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository
import my.com.dorrevia.transportation.rfid.data.model.VehicleInfo
import my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform.RfidMyVehicleDetailFormContract
import my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform.RfidMyVehicleDetailFormPresenter
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.transportation.rfid.data.model.RfidTagItem
import my.com.dorrevia.transportation.rfid.ui.list.tag.RfidListTagContract
import my.com.dorrevia.transportation.rfid.ui.list.tag.RfidListTagPresenter
import my.com.dorrevia.user.model.IUapVerifyExecutor
import org.junit.After
import androidx.appcompat.app.AlertDialog
import gateway.AliserviceOps
import java.time.Duration
import my.com.dorrevia.common.aliservice.amcs.transportationRfidTagTerminationSwitch
import my.com.dorrevia.transportation.rfid.ui.terminal.RfidTerminalActivity
import my.com.dorrevia.transportation.rfid.ui.terminal.result.RfidSuccessDialog
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.alibaba.fastjson.JSONObject
import com.torlador.uikitsdk.view.Check
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkActivity
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkStatusActivity
import my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform.RfidRegisterVehicleFormActivity
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormActivity
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCompoundButton

/**
 * The RFID tag list (the tag page of RfidListActivity, which RfidMicroApp opens): the
 * route opens the list with the user's tags; its presenter asks the gateway stand-in for the user's tags and lists them by status, drafts first and
 * terminated last; an active tag's row opens its termination page, which ends it (for a reason from
 * the gateway's list) and has the list show it as terminated; a tag's vehicle renamed on the vehicle detail form is offered under its new name.
 * Activation from the page's activate entry: the activation form, the vehicle form and the tag link page.
 * The card-holder consent: the consent the page's popup gives is recorded at
 * the gateway and kept on the device.
 */
@RunWith(RobolectricTestRunner::class)
class RfidTagListTest {

    companion object {
        /**
         * Gateway reached by the HiltApp start through the port property; it is separate from each
         * test's backend and shared by every test in the class.
         */
        private lateinit var startGateway: GatewayServer

        /** As in CardListTest: the route's test runs the start (HiltApp), which reaches a gateway and fills the registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Cleared before starting, so registrations left by earlier classes don't carry into
            // this class's HiltApp starts.
            clearRegistry()
            // Port 0 is passed, so the real port is read back with port() below instead of being
            // assumed.
            startGateway = GatewayServer.start(0)
            // Set once before any test, so every HiltApp start in the class reads this gateway's
            // port from EwalletConfigCenter.PORT_PROPERTY.
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // The property is cleared before the server closes, so later classes don't pick up the
            // port of a closed gateway.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, which tearDown
     * closes.
     */
    private val backend = FundingBackend()

    @After
    fun tearDown() {
        // Unregisters services a test may have registered, including the VerifiedRiskCheck
        // prototype, so none of them carry into the next test.
        Hummingbird.unregister(IMemberInfoStorage::class.java).unregister(IUapVerifyExecutor::class.java)
            .unregister(ILprSp::class.java)
        backend.close()
        // Cleared after the backend closes, because the HiltApp starts in several tests fill the
        // registry.
        clearRegistry()
    }

    /**
     * Filled by the proxy view's onGetTagListSuccess; it stays null until the list reply arrives,
     * which is what the tests wait on.
     */
    private var listed: List<RfidTagItem.Item>? = null
    /**
     * Value handed to onUpdateTngPlusConsentSuccess; null means no answer has come back yet.
     */
    private var consented: String? = null

    /**
     * Builds a presenter whose view answers isActive with true and isLoadingShowing with false, so
     * the presenter treats the view as live and delivers replies to it. Any other unnamed method
     * gets null, which suits only Unit or object return types.
     */
    private fun presenter() = RfidListTagPresenter().apply {
        // onRequestFail throws with its second argument, so a failed gateway call ends the test
        // instead of leaving an await to time out.
        attachView(Proxy.newProxyInstance(RfidListTagContract.View::class.java.classLoader,
            arrayOf(RfidListTagContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "onGetTagListSuccess" -> { @Suppress("UNCHECKED_CAST") run { listed = args[0] as List<RfidTagItem.Item> }; null }
                "onUpdateTngPlusConsentSuccess" -> { consented = args[0] as String; null }
                "onRequestFail" -> throw AssertionError("request failed: ${args[1]}")
                "isActive" -> true
                "isLoadingShowing" -> false
                else -> null
            }
        } as RfidListTagContract.View)
    }

    @Test
    @Config(application = HiltApp::class)
    fun theRfidRouteOpensTheListWithTheUsersTags() {
        // Seeded before the route launches, so the list's first load already returns this tag.
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId).add(TransportationOps.RfidTag("RF-1", "VBA9876"))
        // A bare Activity hosts the launch; its shadow records the intent the micro app starts
        // rather than opening the page.
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        RfidMicroApp().launch(host.get(), mutableListOf("dl", "rfid"), mutableMapOf())
        // nextStartedActivity consumes the recorded intent, so it is read once here and reused to
        // build the page.
        val opened = shadowOf(host.get()).nextStartedActivity
        assertEquals(RfidListActivity::class.java.name, opened.component?.className)

        val page = Robolectric.buildActivity(RfidListActivity::class.java, opened).setup()
        try {
            // Kept as a lambda, so each await check reads the adapter's current data rather than a
            // snapshot taken before the reply arrived.
            val tags = { (page.get().findViewById<RecyclerView>(R.id.lv_content).adapter as RfidListTagAdapter).getMData() }
            backend.await("the listed tags") { tags().isNotEmpty() }
            assertEquals(listOf("VBA9876"), tags().map { (it as RfidTagItem.Item).tag.vehicleRegNo })
            // The title bar shows the page's title; its back closes the page.
            val title = page.get().findViewById<CommonTitleView>(R.id.layout_common_title_view)
            assertEquals(page.get().getString(R.string.transportation_rfid), title.titleText.text.toString())
            title.findViewById<View>(R.id.titleBack).performClick()
            // isFinishing turns true as soon as the back click calls finish, before any further
            // lifecycle step runs.
            assertEquals(true, page.get().isFinishing)
            // The empty list's rows carry the list's copy.
            assertEquals(listOf(R.string.transportation_rfid_list_empty_info, R.string.transportation_rfid_list_faq,
                R.string.transportation_rfid_empty_why_use_tag, R.string.transportation_rfid_empty_how_install).map { page.get().getString(it) },
                listOf(R.id.view_no_data to R.id.tv_info, R.id.view_no_data_revamp to R.id.txt_faq, R.id.view_no_data_revamp to R.id.txt_use_rfid_tag,
                    R.id.view_no_data_revamp to R.id.txt_how_install_rfid)
                    .map { (row, label) -> page.get().findViewById<View>(row).findViewById<TextView>(label).text.toString() })
        } finally {
            // The page is destroyed before its host, then the main looper is idled so pending
            // posts run before the next test.
            page.pause().stop().destroy()
            host.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theUsersTagsAreListedByStatus() {
        // The terminated tag is added before the active one, so the expected order below can only
        // come from sorting by status, not from store order.
        TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId).apply {
            add(TransportationOps.RfidTag("RF-2", "WXY1234").apply { status = "TERMINATED" })
            // RF-1 keeps the constructor's default status, which the assertion below reads as
            // ACTIVE.
            add(TransportationOps.RfidTag("RF-1", "VBA9876"))
        }
        val presenter = presenter()

        presenter.getTagList(backend.sessionId, backend.user.loginId(), "TNG", true)
        backend.await("the tag list") { listed != null }

        // Expected order: ACTIVE RF-1 first, then TERMINATED RF-2, which is the reverse of the
        // order they were added in.
        assertEquals(listOf("RF-1" to "ACTIVE", "RF-2" to "TERMINATED"), listed!!.map { it.tag.rfidTagID to it.tag.rfidTagStatus })
        assertEquals("VBA9876", listed!![0].tag.vehicleRegNo)
    }

    @Test
    fun theConsentGivenIsRecorded() {
        val presenter = presenter()

        // Sends consent "1"; the checks below read it both from the store, keyed by user id, and
        // from the presenter's device-side storage.
        presenter.updateTngPlusConsent(backend.sessionId, backend.user.loginId(), "TNG", "1")
        backend.await("the consent answer") { consented != null }

        assertEquals("1", TransportationOps.of(backend.gateway.store()).tngPlusConsent[backend.user.userId])
        // Reads the copy kept on the device, showing the presenter stores the consent locally as
        // well as at the gateway.
        assertEquals("1", presenter.storageGetTngPlusConsent())
    }

    /** The risk step passes with a verified id, which the termination carries. */
    class VerifiedRiskCheck : IUapVerifyExecutor by Proxy.newProxyInstance(IUapVerifyExecutor::class.java.classLoader,
        arrayOf(IUapVerifyExecutor::class.java), { _, method, args ->
            @Suppress("UNCHECKED_CAST")
            if (method.name == "riskInitVerify") (args[2] as (RiskInitVerifyResult) -> Unit)(RiskInitVerifyResult().apply { verifiedId = "VERIFIED-1" })
            /**
             * Null is returned for every method. For riskInitVerify, the callback in the third
             * argument has already run synchronously with verifiedId VERIFIED-1, so the risk step
             * completes before the call returns.
             */
            null
        }) as IUapVerifyExecutor

    /**
     * An active tag's "Terminate now" (offered while the remote switch is on) opens its terminate
     * page; a reason from the gateway's list submitted ends the tag, the success dialog shows and the
     * list behind lists the tag as terminated.
     */
    @Test
    @Config(application = HiltApp::class)
    fun aTagTerminatedFromItsRowIsListedAsTerminated() {
        // The store's own list for this user; the tag is added to it here, and after termination
        // its single entry's status is read from it.
        val held = TransportationOps.of(backend.gateway.store()).rfidTagsOf(backend.user.userId)
        held.add(TransportationOps.RfidTag("RF-1", "VBA9876"))
        // Turns the termination switch on in the remote configs; the row's terminate control is
        // shown only while the switch is on.
        AliserviceOps.configs(backend.gateway.store()).put("transportation_rfid_tag_termination", "ON")
        // Waits until the app-side switch reads on, so the row isn't bound before the config
        // reaches the device.
        backend.awaitConfig("the remote configs") { transportationRfidTagTerminationSwitch() }
        // Registered as a prototype class, so the risk verifier resolved during termination is a
        // VerifiedRiskCheck.
        Hummingbird.registerPrototype(IUapVerifyExecutor::class.java, VerifiedRiskCheck::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        RfidMicroApp().launch(host.get(), mutableListOf("dl", "rfid"), mutableMapOf())
        val list = Robolectric.buildActivity(RfidListActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        // Nullable, so finally destroys the terminal page only if the test got far enough to open
        // it.
        var page: ActivityController<RfidTerminalActivity>? = null
        try {
            val rows = list.get().findViewById<RecyclerView>(R.id.lv_content)
            val statuses = { (rows.adapter as RfidListTagAdapter).getMData().map { (it as RfidTagItem.Item).tag.rfidTagStatus } }
            backend.await("the listed tag") { statuses() == listOf("ACTIVE") }
            // RecyclerView creates view holders only during layout, so the list is measured at
            // 1080 wide and up to 1920 tall, then laid out. Without this,
            // findViewHolderForAdapterPosition(0) returns null.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            val terminate = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_terminate)
            assertEquals(View.VISIBLE, terminate.visibility)
            // The gateway gives the tag no value range: the estimated value banner is hidden with its texts.
            assertEquals(false, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_estimated_value_range).isShown)
            // Past the button's double-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            terminate.performClick()

            // The terminal page is built from the intent the list recorded when the row's
            // terminate control was clicked.
            page = Robolectric.buildActivity(RfidTerminalActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup()
            assertEquals(page.get().getString(R.string.transportation_rfid_termination_tip_warning),
                page.get().findViewById<TextView>(R.id.transportation_show_text).text.toString())
            // Returns the newest shown AlertDialog whose list has at least one item, which is the
            // reason picker once the reasons are loaded, or null until then.
            val reasons = { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { (it.listView?.adapter?.count ?: 0) > 0 } }
            // The reason picker opens once the gateway's reasons are in.
            backend.await("the reasons") {
                // The reason field is clicked only while no picker is found, so repeated await
                // checks don't keep opening dialogs.
                if (reasons() == null) page.get().findViewById<View>(R.id.id_reason_rfid_terminaltion).performClick()
                reasons() != null
            }
            val picker = reasons()!!.listView
            // performItemClick needs a row view, so getView builds row 0 and the first reason from
            // the gateway's list is picked.
            picker.performItemClick(picker.adapter.getView(0, null, picker), 0, 0)
            page.get().findViewById<View>(R.id.btn_terminal_submit).performClick()

            // The success dialog is a fragment, so it is looked up in the fragment manager rather
            // than among ShadowDialog's shown dialogs.
            backend.await("the success dialog") { page.get().supportFragmentManager.fragments.any { it is RfidSuccessDialog } }
            // The list page still open behind refreshes on its own; waiting on statuses confirms
            // this without reopening the list.
            backend.await("the refreshed list") { statuses() == listOf("TERMINATED") }
            assertEquals("TERMINATED", held.single().status)
        } finally {
            // Controllers are destroyed in reverse order of opening: the terminal page, then the
            // list, then the host.
            page?.pause()?.stop()?.destroy()
            list.pause().stop().destroy()
            host.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aRenamedTagVehicleIsOfferedUnderItsNewName() {
        // Seeds a single vehicle for the user; the update below sends the same registration number
        // with a new make and model.
        TransportationOps.of(backend.gateway.store()).rfidVehicles[backend.user.userId] =
            mutableListOf(TransportationOps.Vehicle("VBA9876", "", "Proton Saga"))
        var renamed = false
        RfidMyVehicleDetailFormPresenter().apply {
            attachView(Proxy.newProxyInstance(RfidMyVehicleDetailFormContract.View::class.java.classLoader,
                arrayOf(RfidMyVehicleDetailFormContract.View::class.java)) { _, method, args ->
                when (method.name) {
                    "onUpdateVehicleSuccess" -> { renamed = true; null }
                    "onUpdateVehicleError", "onLimit" -> throw AssertionError("failed: ${args?.firstOrNull()}")
                    "isActive" -> true
                    "isLoadingShowing" -> false
                    else -> null
                }
            } as RfidMyVehicleDetailFormContract.View)
        }.updateVehicle(backend.sessionId, backend.user.loginId(), "TNG", "UPDATE",
            VehicleInfo("VBA9876", vehicleMake = "Perodua", vehicleModel = "Myvi"))
        // The rename succeeded only if onUpdateVehicleSuccess fired; onUpdateVehicleError and
        // onLimit throw instead.
        backend.await("the rename") { renamed }

        // The tag's vehicles as LPR offers them for enrolment.
        TransportationPlugin().init(ClientHelper.getClient())
        // Run under runBlocking because queryRfidVehicles suspends. The result is cast directly to
        // Success, so any other state fails with a ClassCastException.
        val offered = runBlocking { provider<ILprVehicleRepository>().queryRfidVehicles() }
            as CommonNetworkResultState.Success<List<LprVehicle>>
        // The offered name is the updated make and model joined by a space, and the registration
        // number is unchanged.
        assertEquals(listOf("VBA9876" to "Perodua Myvi"), offered.data.map { it.vehicleRegNo to it.vehicleMakeModel })
    }

    /** The kit's Check box without its look: its text colour is a hidden string, not decoded here. */
    @Implements(Check::class)
    class ShadowCheck : ShadowCompoundButton() {
        /**
         * An empty body replaces Check's constructor, so the box's look is never set up under
         * test.
         */
        @Implementation
        protected fun __constructor__(context: Context, attributeSet: AttributeSet?) {}
    }

    /**
     * Activate from the RFID page: the activation form shows the holder's saved details and its Next
     * opens the vehicle form; a malformed vehicle number is refused on the field, a good one is
     * registered and the tag link page activates a sold tag for it, which the list behind then lists.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [ShadowCheck::class])
    fun aTagIsActivatedFromTheActivateEntryThroughTheVehicleForm() {
        val held = TransportationOps.of(backend.gateway.store())
        held.unlinkedRfidTags.add("RF-9")
        // The holder's saved customer record, keyed by user id, which the activation form fetches
        // to fill its fields; dateOfBirth is given day first here.
        held.customers[backend.user.userId] = JSONObject(mapOf("name" to "Siti Aminah", "mobileNo" to "123456789",
            "countryCode" to "60", "email" to "siti@example.com", "idTypeCode" to "01", "idType" to "MYKAD",
            "idNumber" to "900101145678", "nationality" to "MYS", "dateOfBirth" to "01/01/1990", "gender" to "F",
            "address1" to "12 Jalan Ampang", "address2" to "", "postcode" to "50450", "city" to "Kuala Lumpur",
            "state" to "14", "country" to "MYS"))
        Hummingbird.registerPrototype(IUapVerifyExecutor::class.java, VerifiedRiskCheck::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        RfidMicroApp().launch(host.get(), mutableListOf("dl", "rfid"), mutableMapOf())
        // pages holds every controller in the order it was opened, so finally can destroy them in
        // reverse.
        val pages = mutableListOf(host, Robolectric.buildActivity(RfidListActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup())
        val list = pages.last().get() as RfidListActivity
        // Waits with peekNextStartedActivity, which doesn't consume the intent, until from records
        // a start. It then checks the target class, builds and sets up the page, and appends its
        // controller to pages.
        fun open(from: Activity, page: Class<out Activity>): Activity {
            backend.await("the ${page.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
            val opened = shadowOf(from).nextStartedActivity
            assertEquals(page.name, opened.component?.className)
            return Robolectric.buildActivity(page, opened).setup().also { pages += it }.get()
        }
        try {
            list.findViewById<View>(R.id.btn_activate_now).performClick()
            val form = open(list, RfidUserActivationFormActivity::class.java)
            // The form loads the holder's details asynchronously, so the test waits until the name
            // field shows the saved name.
            backend.await("the holder's details") { form.findViewById<TNGDInput>(R.id.user_name).inputText == "Siti Aminah" }
            form.findViewById<View>(R.id.userinfo_submit).performClick()

            val vehicle = open(form, RfidRegisterVehicleFormActivity::class.java)
            val number = vehicle.findViewById<TNGDInput>(R.id.rfid_vehicle_number)
            vehicle.findViewById<CompoundButton>(R.id.rfid_checkBox).isChecked = true
            // A malformed number; the expected refusal appears in the field's tv_left_bottom text.
            number.setInputText("12-AB!")
            vehicle.findViewById<View>(R.id.rfid_next_btn).performClick()
            backend.await("the refusal") { number.findViewById<TextView>(R.id.tv_left_bottom).text.toString() == "Invalid vehicle registration number." }
            // No started activity shows the refusal stopped the flow before the tag link page.
            assertEquals(null, shadowOf(vehicle).peekNextStartedActivity())
            // Entered in lower case; the list and store later hold WXY1234, so the number is
            // upper-cased along the way.
            number.setInputText("wxy1234")
            vehicle.findViewById<View>(R.id.rfid_next_btn).performClick()

            val link = open(vehicle, RfidTagLinkActivity::class.java)
            link.findViewById<TNGDInput>(R.id.input_rfid_tag_number).setInputText("RF-9")
            link.findViewById<CompoundButton>(R.id.check_tnc).isChecked = true
            link.findViewById<View>(R.id.btn_activate).performClick()
            // Opening the status page only confirms the activation went through; its contents
            // aren't checked.
            open(link, RfidTagLinkStatusActivity::class.java)

            val tags = { (list.findViewById<RecyclerView>(R.id.lv_content).adapter as RfidListTagAdapter).getMData() }
            backend.await("the activated tag listed") { tags().isNotEmpty() }
            assertEquals(listOf(Triple("RF-9", "WXY1234", "ACTIVE")), tags().map { (it as RfidTagItem.Item).tag.let { t -> Triple(t.rfidTagID, t.vehicleRegNo, t.rfidTagStatus) } })
            // The vehicle form also registered the vehicle in the store, under the upper-cased
            // number.
            assertEquals(listOf("WXY1234"), held.rfidVehicles[backend.user.userId]!!.map { it.vehicleRegNo })
        } finally {
            // Reversed, so the last page opened is destroyed first and the host last.
            pages.reversed().forEach { it.pause().stop().destroy() }
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
