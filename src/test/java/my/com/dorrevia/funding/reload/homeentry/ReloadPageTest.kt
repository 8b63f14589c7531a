package my.com.dorrevia.funding.reload.homeentry

import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity
import my.com.dorrevia.funding.transfers.i18n.DuitGuideI18n
import my.com.dorrevia.funding.transfers.pages.main.duitnow.DuitnowGuidActivity
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import gateway.GatewayServer
import gateway.ReloadOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.ReloadConstants
import my.com.dorrevia.funding.reload.autoreload.view.FundAutoReloadActivity
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardInputView
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.BaseReloadResultActivity
import my.com.dorrevia.funding.reload.homeentry.result.ui.ReloadFailureActivity
import my.com.dorrevia.funding.reload.homeentry.result.ui.ReloadSuccessActivity
import my.com.dorrevia.funding.reload.homeentry.result.ui.view.TopView
import my.com.dorrevia.funding.reload.common.ui.FundTNGDInputView
import my.com.dorrevia.funding.reload.softpin.view.FundSoftPinActivity
import my.com.dorrevia.kit.ocr.CommonOcrScannerActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import org.junit.After
import org.junit.AfterClass
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * The add-money hub and its pages: the reload link (ReloadMicroApp, registered by the start)
 * opens the hub with the flag of the link's source, and its sub-pages the reload-PIN and
 * auto-reload screens; its card rows open the amount page (SelectAmountActivity), which refuses
 * an amount below the minimum and opens the reload page (ReloadListActivity) for one it takes; that
 * page lists the user's saved cards, and the card picked pays and opens the result page (the failure
 * page when the gateway refuses it); its DuitNow tab gives the account number a bank transfer reloads.
 * With no saved card the page shows the add-card form, whose camera button opens the card
 * scanner; the number it reads fills the card-number field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class ReloadPageTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in InternationalPartnersTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

    /** The pages a test opens, closed after it: one left on screen would lay out again in a later test. */
    private val pages = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        pages.forEach { it.pause().stop().destroy() }
        backend.close()
        clearRegistry()
    }

    @Test
    fun theReloadLinkOpensTheHubWithItsSourcesFlag() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/reload?source=registration_guide")

        val opened = shadowOf(host).nextStartedActivity
        assertEquals(AddMoneyHomeActivity::class.java.name, opened.component?.className)
        assertEquals(1, opened.getIntExtra("extra_intent_flag", 0))
    }

    @Test
    fun theReloadLinksPagesOpenTheReloadPinAndAutoReloadScreens() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/reload/softpin")
        assertEquals(FundSoftPinActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
        URIDispatcherImp.dispatchURI(host, "tngdwallet://client/dl/reload/auto_reload")
        assertEquals(FundAutoReloadActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    private fun <T : Activity> open(controller: ActivityController<T>): T = controller.also { pages += it }.setup().get()

    /** The reload page the intent opens, once it lists the saved cards. */
    private fun reloadPage(intent: Intent): ReloadListActivity {
        val page = open(Robolectric.buildActivity(ReloadListActivity::class.java, intent))
        backend.await("the saved cards") {
            shadowOf(Looper.getMainLooper()).idle()
            page.findViewById<RecyclerView>(R.id.rc_card_list)?.adapter?.itemCount ?: 0 > 0
        }
        return page
    }

    /** On the reload page: the saved card ending 4242 picked, then the button that pays. */
    private fun payWithTheSavedCard(page: ReloadListActivity) {
        val list = page.findViewById<RecyclerView>(R.id.rc_card_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val next = page.findViewById<View>(R.id.btn_add_money_next)
        assertFalse(next.isEnabled)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_bankcard)?.text?.contains("4242") == true }
        // Clicks a second apart, as a user's: the page drops clicks within a second of the last.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.performClick()
        assertTrue(next.isEnabled)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        next.performClick()
    }

    @Test
    fun theHubsDebitCardRowTakesAnAmountFromTheMinimumAndTheSavedCardPaysIt() {
        ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")
        val hub = open(Robolectric.buildActivity(AddMoneyHomeActivity::class.java))
        // The DuitNow row, tapped, shows the user's DuitNow id apart from its label (the page laid out at 1080x1920).
        hub.findViewById<View>(R.id.cl_duitnow_drawer).performClick()
        backend.await("the DuitNow id") { hub.findViewById<TextView>(R.id.tv_duitnow_id).text.isNotEmpty() }
        hub.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val (label, id) = listOf(R.id.tv_duitnow_id_text, R.id.tv_duitnow_id).map { hub.findViewById<View>(it) }
        val gap = IntArray(2).also { id.getLocationOnScreen(it) }[0] - IntArray(2).also { label.getLocationOnScreen(it) }[0] - label.width
        assertTrue("gap $gap", gap > 0)
        // The title, the other-methods caption and the card rows hold their labels; the debit card's opens the amount page.
        val i18n = AddMoneyHomeI18n()
        assertEquals(i18n.addMoneyTitle(), hub.findViewById<CommonTitleView>(R.id.add_money_title_view).titleText.text.toString())
        assertEquals(i18n.otherMethods(), hub.findViewById<TextView>(R.id.tv_other_methods).text.toString())
        assertEquals(i18n.getCreditCardItemTitle(), hub.findViewById<TextView>(R.id.tv_credit_card_reload).text.toString())
        // No card used yet: the recent-card block is hidden with its row.
        assertFalse(hub.findViewById<View>(R.id.tv_rc_credit_card).isShown)
        val debit = hub.findViewById<TextView>(R.id.tv_debit_card_reload)
        assertEquals(i18n.getDebitCardItemTitle(), debit.text.toString())
        (debit.parent as View).performClick()
        val amountPage = open(Robolectric.buildActivity(SelectAmountActivity::class.java, shadowOf(hub).nextStartedActivity))
        // The amount is checked against the balance and the wallet limit the gateway gives.
        backend.await("the balance and limit") {
            amountPage.viewModel.loadBalanceEvent.value == AddMoneyHomeViewModel.LoadBalanceEvent.SUCCESS
        }
        val amount = amountPage.findViewById<FundTNGDInputView>(R.id.input_add_money_view)
        val next = amountPage.findViewById<View>(R.id.btn_add_money_next)
        // The DuitNow banner's texts show with it only.
        val bannerTitle = amountPage.findViewById<TextView>(R.id.fund_duitnow_title)
        assertFalse(bannerTitle.isShown)

        amount.setInputText("5", true)
        next.performClick()
        assertEquals(AddMoneyHomeViewModel.InputAmountState.LESS_THAN_MIN_AFTER_CLICKED_OR_FOCUS,
            amountPage.viewModel.inputAmountState.value)
        assertTrue(bannerTitle.isShown)
        assertEquals(i18n.getDuitBannerTitle(), bannerTitle.text.toString())
        assertNull(shadowOf(amountPage).nextStartedActivity)
        // The banner's "try now" opens the minimum-reload education page (the reload link's DuitNow guide).
        amountPage.findViewById<View>(R.id.fund_reload_try_now).performClick()
        val guideIntent = shadowOf(amountPage).nextStartedActivity
        assertEquals(DuitnowGuidActivity::class.java.name, guideIntent.component?.className)
        // It shows the guide's six points; its CTA opens the DuitNow account-transfer steps.
        val guide = open(Robolectric.buildActivity(DuitnowGuidActivity::class.java, guideIntent))
        assertEquals(DuitGuideI18n().getDuitGuideSubTitle(), guide.findViewById<TextView>(R.id.duit_guide_sub_title).text.toString())
        assertEquals(6, guide.findViewById<RecyclerView>(R.id.duit_guide_recycler).adapter?.itemCount)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        guide.findViewById<View>(R.id.guide_cta).performClick()
        assertEquals(DuitNowShareActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)

        amount.setInputText("50", true)
        next.performClick()
        assertFalse(amountPage.findViewById<View>(R.id.fund_reload_try_now).isShown)
        val reload = shadowOf(amountPage).nextStartedActivity
        assertEquals("50", reload.getStringExtra(ReloadConstants.RELOAD_AMOUNT))
        val page = reloadPage(reload)
        // Card reload isn't suspended: the card list's top banner is hidden with its text.
        assertFalse(page.findViewById<View>(R.id.tv_top_banner_card_desc).isShown)
        payWithTheSavedCard(page)

        backend.await("the result page") {
            shadowOf(page).peekNextStartedActivity()?.component?.className == ReloadSuccessActivity::class.java.name
        }
        @Suppress("DEPRECATION")
        val result = shadowOf(page).nextStartedActivity.getParcelableExtra<AbsResultModel>(BaseReloadResultActivity.EXTRA_RESULT_MODEL)
        assertEquals("50.00", (result as AbsResultModel.SuccessModel).amount)
        assertEquals(15000, backend.user.balanceCents())

        // The hub now offers the card last used.
        val hubAgain = open(Robolectric.buildActivity(AddMoneyHomeActivity::class.java))
        backend.await("the recent card") { hubAgain.findViewById<View>(R.id.cl_rc_card_view).visibility == View.VISIBLE }
        val recent = hubAgain.findViewById<TextView>(R.id.tv_rc_credit_card)
        assertTrue(recent.isShown)
        assertTrue(recent.text.endsWith("4242"))
    }

    @Test
    fun aReloadTheGatewayRefusesEndsOnTheFailurePage() {
        ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "DEBIT", "Maybank")
        val page = reloadPage(Intent(backend.app, ReloadListActivity::class.java).putExtra(ReloadConstants.RELOAD_AMOUNT, "50"))
        // Money came in elsewhere meanwhile: RM50 more would now take the wallet over its limit.
        backend.gateway.store().post(backend.user, ReloadOps.cards(backend.gateway.store()).config.walletLimit - 12000L, "TRANSFER", "in")
        val before = backend.user.balanceCents()

        payWithTheSavedCard(page)
        backend.await("the result page") {
            shadowOf(page).peekNextStartedActivity()?.component?.className == ReloadFailureActivity::class.java.name
        }
        val failure = open(Robolectric.buildActivity(ReloadFailureActivity::class.java, shadowOf(page).nextStartedActivity))
        assertEquals(backend.app.getString(R.string.fund_reload_dialog_fail_title),
            failure.findViewById<TopView>(R.id.top_view).binding.tvTitle.text.toString())
        assertEquals(before, backend.user.balanceCents())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        failure.findViewById<View>(R.id.tv_try_again).performClick()
        assertTrue(failure.isFinishing)
    }

    @Test
    fun theDuitNowTabGivesTheAccountNumberToTransferTo() {
        val intent = Intent(backend.app, ReloadListActivity::class.java).putExtra(ReloadConstants.RELOAD_AMOUNT, "50")
        val page = Robolectric.buildActivity(ReloadListActivity::class.java, intent).setup().get()
        backend.await("the reload page") { page.viewModel.pageState.value != null }

        page.navigateToDuitnowReload()
        backend.await("the DuitNow account") {
            page.findViewById<TextView>(R.id.tv_duitnow_account)?.text?.isNotEmpty() == true
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.findViewById<View>(R.id.btn_copy).performClick()

        val clipboard = backend.app.getSystemService(ClipboardManager::class.java)
        assertEquals(backend.user.loginId(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theCardNumberCameraButtonOpensTheScannerAndItsNumberFillsTheField() {
        shadowOf(backend.app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(backend.app, ReloadListActivity::class.java).putExtra(ReloadConstants.RELOAD_AMOUNT, "50")
        val controller = Robolectric.buildActivity(ReloadListActivity::class.java, intent).setup()
        val page = controller.get()
        backend.await("the add-card form") {
            shadowOf(Looper.getMainLooper()).idle()
            page.findViewById<View>(R.id.et_card_no) != null
        }
        val cardNo = page.findViewById<ReloadAddCardInputView>(R.id.et_card_no)
        // Quick payment is off: its terms are hidden with their tick box.
        assertFalse(page.findViewById<View>(R.id.tv_quick_payment_terms).isShown)

        cardNo.findViewById<View>(my.com.dorrevia.ewallet.library.ui.R.id.iv_right).performClick()

        val scan = shadowOf(page).nextStartedActivityForResult
        assertEquals(CommonOcrScannerActivity::class.java.name, scan.intent.component?.className)
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra(CommonOcrScannerActivity.KEY_OCR_RESULT, "4111111111111111"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4111111111111111", cardNo.inputText.replace(" ", ""))
        // Closed, so that the number's check, still under way, can't lay the page out in a later test.
        controller.pause().stop().destroy()
    }
}
