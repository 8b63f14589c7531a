package my.com.dorrevia.funding.transfers

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import my.com.dorrevia.funding.transfers.dialogs.OverseaEmergencyDialog
import my.com.dorrevia.funding.transfers.favourite.model.UserEditModel
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import org.junit.Assert.assertFalse
import android.os.Looper
import my.com.dorrevia.ewallet.library.utils.TngDeviceUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import my.com.dorrevia.ewallet.router.TngTransferMicroApp
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowInputAmountActivity
import my.com.dorrevia.transportation.RfidTagListTest
import my.com.dorrevia.funding.transfers.favourite.i18n.DuitNowI18n
import my.com.dorrevia.funding.transfers.favourite.i18n.FavouriteToastI18n
import org.robolectric.shadows.ShadowDialog
import gateway.AliserviceOps
import gateway.HomeOps
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.amcs.FundingAmcsCenter
import my.com.dorrevia.funding.rpc.IFundApi
import com.torlador.uikitsdk.view.input.TngInputRound
import java.time.Duration
import my.com.dorrevia.funding.transfers.favourite.dialog.FavouriteDialogI18n
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite
import my.com.dorrevia.funding.transfers.pages.results.creators.DuitnowAccountOffUsDetailCreator
import my.com.dorrevia.funding.transfers.pages.results.TransferDuitnowSuccessActivity
import com.torlador.uikitsdk.view.DropDown
import com.torlador.uikitsdk.view.TNGDInput
import gateway.Store
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.funding.transfers.p2p.result.TransferFailActivity
import my.com.dorrevia.funding.transfers.p2p.result.TransferSuccessActivity
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.favourite.DuitNowListActivity
import my.com.dorrevia.funding.transfers.favourite.P2PListActivity
import my.com.dorrevia.funding.transfers.favourite.PageState
import my.com.dorrevia.funding.transfers.p2p.input.TransferWalletInputAmountActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import gateway.TransferOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitnowViewModel
import my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel
import my.com.dorrevia.funding.transfers.flows.TransferDuitNowFlow
import my.com.dorrevia.funding.transfers.flows.TransferFlow
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowTransferParam
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.TransferResult
import my.com.dorrevia.funding.transfers.p2p.model.TransferContactSelectionBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.Manifest
import android.provider.ContactsContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import my.com.dorrevia.funding.transfers.p2p.TransferWalletFragment
import my.com.dorrevia.home.HomeScreenTest

/**
 * A DuitNow transfer to a bank account: the DuitNow tab (with the bundled account types) looks
 * the account up at the gateway and the DuitNow flow sends the amount to it; an account the banks don't hold is told
 * as not found, and its success page saves the account as a DuitNow favourite (offered by the
 * transfer's result, not again once saved) and shares its receipt. A receiver added as a favourite
 * from the transfer success page is listed on the favourites page the transfer page opens, and a tap
 * on it opens the amount page for that friend. On that amount page the typed amount goes to
 * the friend through the confirm sheet and the PIN, and the success or fail page opens; more than
 * the balance is refused on the page, and an amount above the transferable balance converts the
 * non-transferable rest first. The favourite sheet and the overseas transfer popup come back whole
 * when the system restores them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class DuitNowAndFavouriteTest {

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
        // A PIN key kept from an earlier gateway would not open on this one.
        AblEncryptHelper.saveEncryptData("", "")
        // The start registered the user part's storages; the backend's signed-in user takes their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    /** Each test's application runs the start again, which registers every plugin's services anew. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
        AblEncryptHelper.saveEncryptData("", "")
    }

    /** The rows of the DuitNow tab's open picker (its tag), by their drawn text. */
    private fun pickerRows(tab: Fragment, tag: String): Map<String, View> {
        shadowOf(Looper.getMainLooper()).idle()
        val list = (tab.childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<RecyclerView>(R.id.array_items)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .associateBy { (it.findViewById<TextView>(R.id.tv_title) ?: it.findViewById(R.id.tv_name)).text.toString() }
    }

    /**
     * The receiver a bank-account transfer started on the transfer route's DuitNow tab (no remote
     * config) hands the amount page: Account Number, Maybank, the bundled account type and the
     * number; Next looks the account up. Answers the amount page's intent.
     */
    private fun lookUp(account: String): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "duitnow"), emptyMap())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val transfer = page.supportFragmentManager.fragments.filterIsInstance<TransferFragment>().single()
        backend.await("the transfer panel") { transfer.requireView().findViewById<View>(R.id.transfer_main).isShown }
        val tab = transfer.childFragmentManager.fragments.filterIsInstance<TransferDuitNowFragment>().single()
        val view = tab.requireView()
        // The drop-downs' double-tap guard counts from the clock's start; it is off for these taps.
        TngDeviceUtils.disableFastClickForTesting = true
        try {
            view.findViewById<View>(R.id.dropdown_id_type).performClick()
            pickerRows(tab, "TRANSFER_TO").getValue("Account Number").performClick()
            // The DuitNow ID's field and its contacts icon are hidden with their container.
            assertFalse(view.findViewById<View>(R.id.input_duitnow_proxyvalue).isShown)
            view.findViewById<View>(R.id.dropdown_bank).performClick()
            backend.await("the banks") { tab.childFragmentManager.findFragmentByTag("BANK")?.view != null }
            pickerRows(tab, "BANK").getValue("Maybank").performClick()
            view.findViewById<View>(R.id.dropdown_transfer_type).performClick()
            val types = pickerRows(tab, "ACCOUNT_TYPE")
            assertEquals(listOf("Fund Transfer", "E-Wallet"), types.keys.toList())
            types.getValue("Fund Transfer").performClick()
            view.findViewById<CustomEditText>(R.id.input_duitnow_account).editText.setText(account)
            view.findViewById<View>(R.id.btn_next).performClick()
        } finally {
            TngDeviceUtils.disableFastClickForTesting = false
        }
        backend.await("the amount page") { shadowOf(page).peekNextStartedActivity() != null }
        return shadowOf(page).nextStartedActivity
    }

    /**
     * Sends RM 30.00 to the receiver through the DuitNow flow; the callback's last outcome (with a
     * failure's code) and the success's result.
     */
    private fun sendByDuitNow(receiver: ReceiverInfo): Pair<String?, TransferResult?> {
        var outcome: String? = null
        var result: TransferResult? = null
        val callback = Proxy.newProxyInstance(TransferFlow.TransferCallback::class.java.classLoader,
            arrayOf(TransferFlow.TransferCallback::class.java)) { _, method, args ->
            if (method.name.startsWith("on") && method.name != "onPinSuccess" && method.name != "onRiskSuccess") {
                result = args?.firstOrNull() as? TransferResult
                outcome = method.name + (result?.errorCode?.let { " $it" } ?: "")
            }
            null
        } as TransferFlow.TransferCallback
        // The recent-transfers cache is off by its remote switch, so nothing is written to it.
        val dao = Proxy.newProxyInstance(RecentTransferDao::class.java.classLoader, arrayOf(RecentTransferDao::class.java)) { _, _, _ ->
            throw AssertionError("recent transfers are not cached")
        } as RecentTransferDao
        // The DuitNow page opens the amount page (TransferDuitnowInputAmountActivity) with this receiver,
        // which builds this flow on confirm; that page is not drawn here, as its terms box (uikit
        // Check) takes its text colour from a hidden string.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        TransferDuitNowFlow(activity, callback, DuitnowService(), dao).transfer(DuitNowTransferParam().apply {
            setReceiverInfo(receiver)
            senderUserId = backend.user.userId
            senderPhoneNo = backend.user.loginId()
            money = "3000"
            remark = "rent"
        })
        backend.await("the transfer outcome") { outcome != null }
        return outcome to result
    }

    /** On a tall screen: the default one (470dp) draws only the success page's first five rows. */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [RfidTagListTest.ShadowCheck::class],
        qualifiers = "h800dp")
    fun aDuitNowTransferReachesTheLookedUpBankAccount() {
        TransferOps.addBankAccount(backend.gateway.store(), "MBBEMYKL", "5140123456", "SITI AMINAH")
        // The tab's receiver has no amount: its amount page (drawn with the kit's Check box without its look)
        // opens with the field empty. With the remark and terms in, the amount typed (digits enter from the
        // right: 2, 7, 6, 0 is 27.60) turns Confirm on, and one more digit, above the RM100 balance, off.
        runBlocking { provider(IFundApi::class.java).walletBalanceCombineAsync() }
        val amountPage = Robolectric.buildActivity(TransferDuitnowInputAmountActivity::class.java, lookUp("5140123456")).setup().get()
        val field = amountPage.findViewById<CustomEditText>(R.id.transfer_input_amount).editText
        val confirm = amountPage.findViewById<View>(R.id.duitnow_contactconfirm)
        assertEquals("", field.text.toString())
        amountPage.findViewById<TNGDInput>(R.id.transfer_input_remark).centerEditText.setText("rent")
        amountPage.findViewById<CompoundButton>(R.id.transfer_details_tnc).isChecked = true
        "2760".forEach { field.append(it.toString()) }
        assertEquals("27.60" to true, field.text.toString() to confirm.isEnabled)
        field.append("0")
        assertEquals("276.00" to false, field.text.toString() to confirm.isEnabled)
        val page = successPage("5140123456")
        assertEquals(7000, backend.user.balanceCents())

        // The success page names the receiver, what the tab transferred to, the bank picked and the transfer's time.
        val sent = backend.gateway.store().transactions(backend.user).last { it.type == "TRANSFER_OUT" }
        assertEquals(listOf("SITI AMINAH", "Account Number", "Maybank", TimeUtils.stampToDate(sent.time, TimeUtils.DATE_TIME_FORMAT)),
            listOf(R.string.fund_transfer_result_receiver, R.string.fund_transfer_to, R.string.fund_duitnow_select_bank,
                R.string.fund_transfer_result_date_time).map { detailRow(page, page.getString(it)) })
        // The transaction type row shows the DuitNow logo at its size (a sizeless shape drew 1x1).
        val logo = detailRowView(page, page.getString(R.string.fund_duitnow_result_transaction_type))!!.findViewById<View>(R.id.iv_content)
        assertTrue("logo ${logo.width}x${logo.height}", logo.isShown && logo.width > 1 && logo.height > 1)
        assertEquals(DuitNowI18n().addFavouriteTxt(), page.findViewById<TextView>(R.id.ftv_add_favourite).text.toString())
        page.finish()
    }

    @Test
    fun anUnknownBankAccountIsToldAsNotFoundAndOpensNoAmountPage() {
        TransferOps.addBankAccount(backend.gateway.store(), "MBBEMYKL", "5140123456", "SITI AMINAH")
        val viewModel = TransferDuitnowViewModel()
        viewModel.requestAccountEnquiry("MBBEMYKL", "SVGS", "5140999999")
        backend.await("the account enquiry") { viewModel.errorEvent.value != null }

        assertEquals(TransferDuitnowViewModel.ERR_ACCOUNT_NOT_FOUND, viewModel.errorEvent.value!!.peekContent().type)
        assertEquals(null, viewModel.transferEvent.value)
    }

    /** The success page the amount page opens once the transfer is done (onTransferSuccess, navigateToSuccess). */
    private fun successPage(account: String): TransferDuitnowSuccessActivity {
        val receiver = lookUp(account).getSerializableExtra("contactbean", ReceiverInfo::class.java)!!
        val result = sendByDuitNow(receiver).second!!
        // What onTransferSuccess copies from the result into the receiver it hands on.
        receiver.favourite = result.favourite
        receiver.nickName = result.nickName
        receiver.showAddFavourite = result.showAddFavourite
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The rows navigateToSuccess builds for a transfer to a bank account.
        val rows = DuitnowAccountOffUsDetailCreator(host, null, receiver, "rent", result.transactionTime.orEmpty(),
            result.duitnowRefNo.orEmpty(), null).createSuccessResult(result.tntConversionBreakdown)
        TransferDuitnowSuccessActivity.start(host, "3000", "Transferred", result.duitnowRefNo, rows, receiver, null, result.transactionId)
        return Robolectric.buildActivity(TransferDuitnowSuccessActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** The value of the success page's drawn detail row with the title. */
    private fun detailRow(page: Activity, title: String): String? =
        detailRowView(page, title)?.findViewById<TextView>(R.id.ftv_content)?.text?.toString()

    /** The success page's drawn detail row with the title. */
    private fun detailRowView(page: Activity, title: String): View? {
        shadowOf(Looper.getMainLooper()).idle()
        val rows = page.findViewById<RecyclerView>(R.id.rv_pay_detail)
        return (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.ftv_title).text.toString() == title }
    }

    @Test
    fun theDuitNowSuccessPageSavesTheBankAccountAsAFavouriteAndSharesTheReceipt() {
        TransferOps.addBankAccount(backend.gateway.store(), "MBBEMYKL", "5140123456", "SITI AMINAH")
        // The remote config turns the receipt share on (the page keeps the switch once read).
        val switches = FundingAmcsCenter::class.java.getDeclaredField("map").apply { isAccessible = true }.get(null) as MutableMap<*, *>
        val configs = AliserviceOps.configs(backend.gateway.store()).put("share_receipt_switch", "ON")
        try {
            backend.awaitConfig("the share switch") { "share_receipt_switch".isGrayScaleOpen() }
            switches.clear()
            val page = successPage("5140123456")
            assertTrue(page.findViewById<View>(R.id.shareReceiptParent).isShown)
            // The amount in ringgit, its unit as the merchant pay success shows it.
            assertEquals(page.getString(R.string.RM) to "30.00", page.findViewById<TextView>(R.id.ftv_unit).text.toString() to
                page.findViewById<TextView>(R.id.ftv_success_money).text.toString())

            // The gateway offered the account, not yet a favourite: add it with a nickname.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertTrue(page.findViewById<View>(R.id.addFavoriteImage).isShown)
            page.findViewById<View>(R.id.addFavoriteImage).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = page.supportFragmentManager.fragments.filterIsInstance<UserEditBottomDialog>().single().requireView()
            sheet.findViewById<TngInputRound>(R.id.tv_input_nickname).centerEditText.setText("Kak Siti")
            sheet.findViewById<View>(R.id.btn_ok).performClick()
            backend.await("the favourite saved") { page.findViewById<View>(R.id.addFavoriteImage).visibility == View.GONE }
            val favourites = CommonFavouriteViewModel().apply { queryFavouriteList("DN_TRANSFER", false) }
            backend.await("the DuitNow favourites") { favourites.favouriteResult.value is CommonState.Success }
            val saved = (favourites.favouriteResult.value as CommonState.Success).data.duitnowFavouriteList!!.single()
            assertEquals(listOf("Kak Siti", "5140123456", "MBBEMYKL", "Maybank", "PTA"),
                listOf(saved.nickName, saved.bankAccountNo, saved.bankCode, saved.bankName, saved.serviceType))

            // Its receipt, drawn by the gateway from the transfer, goes to the share sheet.
            page.findViewById<View>(R.id.sharedResultImage).performClick()
            backend.await("the receipt shared") { shadowOf(page).peekNextStartedActivity() != null }
            val chooser = shadowOf(page).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val receipt = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            val image = page.contentResolver.openInputStream(receipt).use { BitmapFactory.decodeStream(it) }
            assertEquals(360 to 220, image.width to image.height)

            // A second transfer to the saved account offers no add, and names it by its nickname.
            val again = successPage("5140123456")
            assertFalse(again.findViewById<View>(R.id.addFavoriteImage).isShown)
            assertEquals("Kak Siti", detailRow(again, FavouriteDialogI18n().nickName()))
            listOf(page, again).forEach { it.finish() }
        } finally {
            configs.remove("share_receipt_switch").put("revision", configs.version())
            backend.awaitConfig("the share switch off") { !"share_receipt_switch".isGrayScaleOpen() }
            switches.clear()
        }
    }

    @Test
    fun theDuitNowFavouritesPageListsASavedAccountWithoutItsEmptyState() {
        val viewModel = CommonFavouriteViewModel()
        viewModel.addDuitNowFavourite(DuitNowContactFavourite().apply {
            nickName = "Kak Siti"
            name = "SITI AMINAH"
            serviceType = "PTA"
            bankAccountNo = "5140123456"
            bankCode = "MBBEMYKL"
        })
        backend.await("the favourite added") { viewModel.favouriteAddResult.value is CommonState.Success }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DuitNowListActivity.start(host)
        val page = Robolectric.buildActivity(DuitNowListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_favourite_list)
        backend.await("the favourites") { list.findViewById<TextView>(R.id.item_name) != null }
        assertEquals("Kak Siti", list.findViewById<TextView>(R.id.item_name).text.toString())
        assertTrue(list.isShown)
        // The row is drawn below the title, not under it.
        val title = page.findViewById<View>(R.id.common_title_view)
        assertTrue(title.height > 0 && IntArray(2).also { list.getChildAt(0).getLocationInWindow(it) }[1] >= title.bottom)
        // Neither the page's empty state nor the refresh layout's text for a missing content view is drawn.
        listOf(R.id.empty_view, R.id.iv_empty_icon, R.id.ftv_empty_title, R.id.ftv_empty_sub_title, R.id.ftv_ok).forEach {
            assertFalse(page.resources.getResourceEntryName(it), page.findViewById<View>(it).isShown)
        }
        val refresh = page.findViewById<ViewGroup>(R.id.smart_refresh_layout)
        val noContent = page.getString(R.string.srl_content_empty)
        assertFalse((0 until refresh.childCount).map { refresh.getChildAt(it) }
            .any { it is TextView && it.isShown && it.text.toString() == noContent })

        // In edit mode Done reads its word; a rename is told as saved, and Done leaves edit mode.
        DuitNowListActivity.start(host, "Favourite", PageState.EDIT)
        val editing = Robolectric.buildActivity(DuitNowListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val rows = editing.findViewById<RecyclerView>(R.id.rv_favourite_list)
        backend.await("the favourites to edit") { rows.findViewById<View>(R.id.iv_item_pencil) != null }
        val done = editing.findViewById<TextView>(R.id.ftv_done)
        assertTrue(done.isShown && done.width > 0)
        assertEquals("Done", done.text.toString())
        rows.findViewById<View>(R.id.iv_item_pencil).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editing.supportFragmentManager.fragments.filterIsInstance<UserEditBottomDialog>().single().requireView()
        sheet.findViewById<TngInputRound>(R.id.tv_input_nickname).centerEditText.setText("Siti")
        sheet.findViewById<View>(R.id.btn_ok).performClick()
        backend.await("the saved toast") {
            ArrayList<View>().also { ShadowDialog.getLatestDialog()?.window?.decorView
                ?.findViewsWithText(it, FavouriteToastI18n().savedModifyText(), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        assertEquals("Siti", rows.findViewById<TextView>(R.id.item_name).text.toString())
        done.performClick()
        assertFalse(done.isShown)
    }

    /**
     * The process ends with the favourite sheet open: it comes back with its arguments read from a
     * parcel and still shows the receiver (the edit model parcelled only its state and page).
     */
    @Test
    fun aFavouriteSheetReadBackFromAParcelStillShowsTheReceiver() {
        val args = UserEditBottomDialog.newInstance(UserEditModel(UserEditBottomDialog.UpdateState.ADD, "P2P")
            .apply { serverName = "AINA"; mobileNum = "+60 18-765 4321" }).requireArguments()
        val parcel = Parcel.obtain().apply { writeBundle(args); setDataPosition(0) }
        val sheet = UserEditBottomDialog().apply { arguments = parcel.readBundle(UserEditModel::class.java.classLoader) }
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        sheet.show(page.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val view = sheet.requireView()
        assertEquals("AINA" to "+60 18-765 4321", view.findViewById<TextView>(R.id.transfer_tngname).text.toString() to
            view.findViewById<TextView>(R.id.transfer_contactnumber).text.toString())
    }

    /** The overseas popup open in a rotation comes back (it could not be made again), and its button closes it. */
    @Test
    fun theOverseasPopupComesBackAfterARotationAndItsButtonClosesIt() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        OverseaEmergencyDialog {}.show(page.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = page.get().supportFragmentManager.fragments.filterIsInstance<OverseaEmergencyDialog>().single()
        popup.requireView().findViewById<View>(my.com.dorrevia.common.R.id.btn_primary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.none { it is OverseaEmergencyDialog })
    }

    /**
     * The transfer page's e-wallet tab: Sync now, the contacts allowed, lists them and, the load over, hides
     * its loading view; pulled down it loads them again and hides it so too.
     */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [HomeScreenTest.ShadowRefreshLoading::class])
    fun thePulledContactsTabHidesItsLoadingViewOnceLoaded() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer"), emptyMap())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val tab = page.supportFragmentManager.fragments.filterIsInstance<TransferFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<TransferWalletFragment>().single()
        val sync = tab.requireView().findViewById<View>(R.id.fund_sync_contact_btn)
        HomeScreenTest.awaitFrames("the sync prompt") { sync.isShown }
        // The button's double-tap guard counts a second from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Robolectric.buildContentProvider(P2pTransferTest.PhoneContacts::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        sync.performClick()
        val list = tab.requireView().findViewById<View>(R.id.transfer_recycler_list)
        val loading = tab.requireView().findViewById<View>(R.id.refresh_header)
        HomeScreenTest.awaitFrames("the synced contacts, the loading view gone") { list.isShown && !loading.isShown }
        val refresh = tab.requireView().findViewById<SmartRefreshLayout>(R.id.refresh_wrapper)
        HomeScreenTest.awaitFrames("the tab at rest") { refresh.state == RefreshState.None }
        HomeScreenTest.pullDown(refresh)
        assertEquals(RefreshState.RefreshReleased, refresh.state)
        HomeScreenTest.awaitFrames("the contacts loaded again") { refresh.state == RefreshState.None }
        assertFalse(loading.isShown)
        // The country code reads beside its arrow, and the number box's refresh icon has a size.
        val code = tab.requireView().findViewById<DropDown>(R.id.transfer_country_code)
        assertTrue(code.centerContent.right <= code.findViewById<View>(R.id.arrow_iv).left)
        assertTrue(tab.requireView().findViewById<TNGDInput>(R.id.transfer_filter).findViewById<View>(R.id.iv_right).width > 1)
        // With the contacts allowed, the prompt to sync them is gone.
        assertFalse(tab.requireView().findViewById<View>(R.id.fund_sync_contact_title).isShown)
    }

    /** Adds the friend as a favourite and taps it on the favourites page; answers the amount page's intent. */
    private fun tapTheFavourite(friend: Store.User): Intent {
        val viewModel = CommonFavouriteViewModel()
        viewModel.addP2pFavourite(TransferContactSelectionBean().apply {
            nickName = "Kak Long"
            name = "Aina"
            countryCode = friend.callingCode
            mobileNumber = friend.mobileNumber
        })
        backend.await("the favourite added") { viewModel.favouriteAddResult.value is CommonState.Success }

        // The transfer page's "see all" on its favourites (TransferWalletFragment) opens the list so.
        val page = Robolectric.buildActivity(P2PListActivity::class.java, Intent(backend.app, P2PListActivity::class.java)
            .putExtra("pageType", "Favourite").putExtra("pageState", PageState.PREVIEW)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_favourite_list)
        backend.await("the favourites") { list.findViewById<TextView>(R.id.item_name) != null }
        assertEquals("Kak Long", list.findViewById<TextView>(R.id.item_name).text.toString())

        // A tap looks the number up and goes on through the p2pTransfer route to the amount page.
        list.findViewById<TextView>(R.id.item_name).let { list.findContainingItemView(it)!!.performClick() }
        backend.await("the amount page") { shadowOf(page).peekNextStartedActivity() != null }
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun aFavouriteIsListedAndTappingItOpensTheAmountPageForThatFriend() {
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        val amountPage = tapTheFavourite(friend)
        assertEquals(TransferWalletInputAmountActivity::class.java.name, amountPage.component?.className)
        val args = amountPage.getParcelableExtra("extra_args", P2pTransferWalletEntryPointArgs::class.java)!!
        assertEquals(friend.userId, args.receiverInfo.payeeInfo?.userId)
        assertEquals(friend.mobileNumber, args.receiverInfo.payeeInfo?.mobileNo)
    }

    /** Opens the amount page for the friend Aina, as a tap on her favourite does. */
    private fun amountPageForAFriend(): Intent =
        tapTheFavourite(backend.gateway.store().addUser("60", "187654321", "654321", 0).apply { name = "Aina" })

    /**
     * On the amount page the favourite opened: the amount and remark typed, confirm shows the
     * confirm sheet, and the PIN runs the P2P transfer flow; its outcome opens the result page.
     */
    private fun sendOnTheAmountPage(amountPage: Intent, amount: String, pin: String): Intent {
        val page = amountPageWith(amountPage, amount)
        return confirmAndSend(page, amount, pin)
    }

    /**
     * The amount page with the amount and a remark typed; the most it lets the user send comes from
     * the wallet balance the home page loaded (or, with conversion on, the page's own balance query).
     */
    private fun amountPageWith(amountPage: Intent, amount: String): TransferWalletInputAmountActivity {
        runBlocking { provider(IFundApi::class.java).walletBalanceCombineAsync() }
        val page = Robolectric.buildActivity(TransferWalletInputAmountActivity::class.java, amountPage).setup().get()
        assertEquals("Aina", page.findViewById<TextView>(R.id.transfer_tngname).text.toString())
        page.findViewById<CustomEditText>(R.id.transfer_input_amount).editText.setText(amount)
        page.findViewById<TNGDInput>(R.id.transfer_input_remark).centerEditText.setText("lunch")
        return page
    }

    private fun tapConfirm(page: TransferWalletInputAmountActivity) {
        // The button's double-tap guard keeps the last tap's time process-wide (an earlier test's, on
        // another clock), so it is turned off for this tap and back on after.
        TngDeviceUtils.disableFastClickForTesting = true
        try {
            page.findViewById<View>(R.id.transfer_contactconfirm).performClick()
        } finally {
            TngDeviceUtils.disableFastClickForTesting = false
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The confirm sheet (opened by the confirm button, or once a conversion is confirmed), then the PIN; the result page's intent. */
    private fun confirmAndSend(page: TransferWalletInputAmountActivity, amount: String, pin: String, tap: Boolean = true): Intent {
        if (tap) tapConfirm(page)
        val sheet = page.supportFragmentManager.findFragmentByTag("WalletTransferConfirmDialog")!!.requireView()
        assertEquals("Aina", sheet.findViewById<TextView>(R.id.ftv_transfer_to_name).text.toString())
        assertEquals("RM $amount", sheet.findViewById<TextView>(R.id.ftv_transfer_to_amount_value).text.toString())
        assertEquals("lunch", sheet.findViewById<TextView>(R.id.ftv_transfer_to_remark_content).text.toString())

        // The sheet's confirm asks for the PIN (PinDialog); its PinCodeView parses a hidden colour and
        // can't be inflated here, so the PIN is handed to the page as the dialog's callback does.
        TransferWalletInputAmountActivity::class.java.getDeclaredMethod("doTransfer", String::class.java)
            .apply { isAccessible = true }.invoke(page, pin)
        backend.await("the result page") { shadowOf(page).peekNextStartedActivity() != null }
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun theAmountPageSendsTheMoneyToTheFriendAndOpensTheSuccessPage() {
        val result = sendOnTheAmountPage(amountPageForAFriend(), "25.00", "123456")

        assertEquals(TransferSuccessActivity::class.java.name, result.component?.className)
        assertEquals("2500", result.getStringExtra("transfermoney"))
        assertEquals("lunch", result.getStringExtra("transfermsg"))
        assertEquals(7500, backend.user.balanceCents())
        assertEquals(2500, backend.gateway.store().findUser("60", "187654321").balanceCents())
        // The success page shows the amount with its unit.
        val page = Robolectric.buildActivity(TransferSuccessActivity::class.java, result).setup().get()
        assertEquals(page.getString(R.string.RM) to "25.00", page.findViewById<TextView>(R.id.ftv_unit).text.toString() to
            page.findViewById<TextView>(R.id.ftv_success_money).text.toString())
        page.finish()
    }

    @Test
    fun moreThanTheBalanceIsRefusedOnTheAmountPage() {
        val page = amountPageWith(amountPageForAFriend(), "200.00")
        tapConfirm(page)

        assertEquals(null, page.supportFragmentManager.findFragmentByTag("WalletTransferConfirmDialog"))
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
        assertEquals(10000, backend.user.balanceCents())
    }

    @Test
    fun anAmountTypedOverTheOldOneReplacesItAndKeepsTwoDecimals() {
        val page = amountPageWith(amountPageForAFriend(), "10.50")
        val field = page.findViewById<CustomEditText>(R.id.transfer_input_amount).editText
        // The whole amount selected and a new one typed over it.
        field.text.replace(0, field.length(), "7")
        assertEquals("7", field.text.toString())
        // A digit typed between the dot and the decimals would make a third one.
        field.setText("1.23")
        field.text.insert(2, "5")
        assertEquals("1.23", field.text.toString())
    }

    @Test
    fun aWrongPinOpensTheFailPageWithItsCodeAndMovesNoMoney() {
        val result = sendOnTheAmountPage(amountPageForAFriend(), "25.00", "654321")

        assertEquals(TransferFailActivity::class.java.name, result.component?.className)
        assertEquals("22", result.getStringExtra("errorCode"))
        assertEquals(10000, backend.user.balanceCents())
        assertEquals(0, backend.gateway.store().findUser("60", "187654321").balanceCents())
        // The fail page draws (with its tier banner) and shows why; Try again closes it.
        val fail = Robolectric.buildActivity(TransferFailActivity::class.java, result).setup().get()
        assertEquals(result.getStringExtra("transfermsg"), fail.findViewById<TextView>(R.id.ftv_fail_message).text.toString())
        // Its failure picture shows, and Cancel stands apart from Try again.
        val (left, right) = listOf(R.id.btn_left, R.id.btn_right).map { fail.findViewById<View>(it) }
        assertTrue(fail.findViewById<View>(R.id.iv_fail).width > 0 && left.right < right.left)
        fail.findViewById<View>(R.id.btn_right).performClick()
        assertTrue(fail.isFinishing)
    }

    @Test
    fun anAmountAboveTheTransferableBalanceConvertsTheRestFirst() {
        // RM80 of the RM100 is non-transferable, and the remote config turns P2P conversion on.
        HomeOps.holdNonTransferable(backend.gateway.store(), backend.user, 8000)
        val configs = AliserviceOps.configs(backend.gateway.store()).put("tnt_conversion_p2pTransfer", "ON")
        try {
            backend.awaitConfig("the conversion switch") { FundingAmcsCenter.isTNTConversionP2pTransferEnable }
            val page = amountPageWith(amountPageForAFriend(), "50.00")
            // The page's balance query finds RM30 short of transferable balance: the banner offers conversion.
            backend.await("the conversion banner") { page.findViewById<View>(R.id.tnt_conversion_banner).visibility == View.VISIBLE }
            tapConfirm(page)
            backend.await("the conversion drawer") {
                page.supportFragmentManager.fragments.any { it is DialogFragment && it.view?.findViewById<View>(R.id.btn_confirm) != null }
            }
            val drawer = page.supportFragmentManager.fragments.first { it is DialogFragment && it.view?.findViewById<View>(R.id.btn_confirm) != null }.requireView()
            backend.await("the conversion fee") { drawer.findViewById<TextView>(R.id.tv_admin_fee).text.toString() == "RM0.30" }
            assertEquals("RM30.00", drawer.findViewById<TextView>(R.id.tv_conversion_amount).text.toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            drawer.findViewById<View>(R.id.btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val result = confirmAndSend(page, "50.00", "123456", tap = false)

            assertEquals(TransferSuccessActivity::class.java.name, result.component?.className)
            assertEquals(5000, backend.gateway.store().findUser("60", "187654321").balanceCents())
            // RM50 sent and the RM0.30 conversion fee.
            assertEquals(4970, backend.user.balanceCents())
        } finally {
            configs.remove("tnt_conversion_p2pTransfer").put("revision", configs.version())
            AMCSConfigCenter.refreshAMCSConfig()
        }
    }
}
