/*
 * Drives the card, 3DS, cardholder and online-banking reload flows against the test gateway and
 * checks the result models and the user's balance in cents. Most tests build
 * ReloadListActivityViewModel directly through reloadPage, call its handlers in the order the
 * screens would, and poll with backend.await until a LiveData reaches the expected state. Test
 * data is seeded through the gateway store's ops (BINs, saved cards, FPX banks, remote configs).
 * One test opens the real ReloadListActivity under HiltApp and taps its views instead. Every
 * balance assertion starts from 10000 cents, which is the balance before any reload succeeds.
 */
package my.com.dorrevia.funding.reload.homeentry

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gateway.AliserviceOps
import gateway.GatewayServer
import java.time.Duration
import java.time.YearMonth
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import androidx.lifecycle.SavedStateHandle
import gateway.FundingTopupOps
import gateway.ReloadOps
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.verifier.UapWrapperImpl
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import java.time.LocalDate
import my.com.dorrevia.funding.CommonEvent
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.FundingPlugin
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.reload.ReloadConstants
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.storage.BalanceStorage
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormActivityContract.Companion.INPUT_CARDHOLDER_FORM_REQUEST
import my.com.dorrevia.funding.reload.cardholder.form.CardholderFormViewModel
import my.com.dorrevia.funding.reload.cardholder.form.CardholderInputForm
import my.com.dorrevia.funding.reload.channels.ReloadChannelRowItem
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.NewCardReloadParameters
import my.com.dorrevia.funding.reload.homeentry.addcard.domain.TopUpUseCase
import my.com.dorrevia.funding.reload.homeentry.addcard.i18n.AddCardReloadI18n
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivity
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardActivityViewModel.UiEvent
import my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.data.TopUpMainChannelsClassifier
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadCdAdminFeeI18n
import my.com.dorrevia.funding.reload.homeentry.bank.i18n.ReloadListI18n
import my.com.dorrevia.funding.reload.homeentry.bank.model.OnlineBankingChannelProcessor
import my.com.dorrevia.funding.reload.homeentry.bank.tracker.ReloadListActivityTracker
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivity
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel
import my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel.PageState
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl
import my.com.dorrevia.funding.reload.homeentry.result.model.AbsResultModel
import my.com.dorrevia.funding.reload.homeentry.result.ui.ReloadSuccessActivity
import my.com.dorrevia.funding.reload.homeentry.verification.model.AblPayQueryResultConverter
import my.com.dorrevia.funding.rpc.FundService
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import org.junit.After
import org.junit.AfterClass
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/**
 * Adding money by card on the reload page (ReloadListActivity's view model, built as the activity's
 * Hilt graph builds it; a saved card picked on the page is ReloadPageTest's): a new card is
 * recognised by its number, pays (with the credit-card admin fee the user accepts) and is listed next time;
 * one whose issuer asks for 3DS pays once the cardholder has confirmed on the issuer's page.
 * Online banking (FPX), the page's other tab when DuitNow reload is off: a bank picked there opens
 * the bank's form, and once the bank has been paid the reload's query shows the amount added.
 * The reload page itself (started as the program starts, HiltApp): an expired saved card offers a
 * new one, and a saved credit card pays after its admin fee sheet.
 */
@RunWith(RobolectricTestRunner::class)
class CardReloadTest {

    /**
     * One gateway serves the whole class; each test's FundingBackend brings its own gateway store
     * for the data the tests seed.
     */
    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in ReloadPageTest: the start (HiltApp) reaches a gateway. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Port 0 lets the server take any free port, which is then published through the
            // system property that EwalletConfigCenter reads.
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // The property is cleared before the server closes, so nothing started later in the
            // process picks up a dead port.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
        }
    }

    /**
     * A fresh backend is made for each test, so seeded cards, BINs and balances never carry over
     * between tests.
     */
    private lateinit var backend: FundingBackend
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // The registry is emptied before the plugin registers its services again, so there are no
        // duplicates left by an earlier test.
        clearRegistry()
        backend = FundingBackend()
        // As the start does: the funding plugin registers its services (IDuitnowApi, navigators),
        // which add-money screens ask for (also one another test may have left open).
        FundingPlugin().init(ClientHelper.getClient())
        // Screens that ask the registry for IMemberInfoStorage get CacheMemberInfoStorageImpl.
        Hummingbird.registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
        // A bare host activity, passed wherever a handler needs an Activity or a Context for a
        // WebView.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    /** The reload page for an amount typed on the add-money home ("reloadAmount" in ringgit). */
    private fun reloadPage(amount: String): ReloadListActivityViewModel {
        // The same use case the Hilt graph would inject, wired here by hand from the login storage
        // in the registry.
        val useCase = TopUpUseCase(TopUpRepositoryImpl(provider(ILoginStorage::class.java)), AblReloadRepoImpl(null), UapWrapperImpl())
        // The amount reaches the view model under the same "reloadAmount" key the activity's saved
        // state uses. Calling topUpMain at once means callers only have to wait on pageState or
        // the bank list.
        return ReloadListActivityViewModel(SavedStateHandle(mapOf("reloadAmount" to amount)), useCase,
            TopUpMainChannelsClassifier(), OnlineBankingChannelProcessor(), AblPayQueryResultConverter(),
            ReloadListI18n(), ReloadListActivityTracker()).apply { topUpMain() }
    }

    private fun ReloadListActivityViewModel.result(): AbsResultModel {
        // The result arrives asynchronously from the gateway, so the test polls until topUpEvent
        // turns into JumpToResult; the cast on the next line relies on this wait.
        backend.await("the reload result") { topUpEvent.value is UiEvent.JumpToResult }
        return (topUpEvent.value as UiEvent.JumpToResult).resultModel
    }

    /**
     * Keeps only the channel rows whose payToolType is SAVED_CARD, so other rows in the card tab
     * do not count toward single().
     */
    private fun PageState.BoundCard.cards(): List<FundChannels> =
        itemList.filterIsInstance<ReloadChannelRowItem>().map { it.data }.filter { it.payToolType == "SAVED_CARD" }

    @Test
    fun aNewCreditCardPaysWithTheAdminFeeAndIsListedNextTime() {
        // Seeds BIN 411111 as a CIMB Visa credit card, so 4111111111111111 is recognised as credit
        // and the admin-fee step follows.
        FundingTopupOps.of(backend.gateway.store()).addBin("411111", "VISA", "CREDIT", "CIMB")
        val form = ReloadAddCardFragmentViewModel(AddCardReloadI18n(),
            FundService(SecurityStoreProvider(), balanceStorage = BalanceStorage(backend.app, SecurityStoreProvider())))
        form.onDateTextChanged("12/39")
        form.onCvvTextChanged("123")
        form.cardNumValidate("4111111111111111")
        // Recognition of the number finishes asynchronously; the form is only valid once the BIN
        // lookup has answered.
        backend.await("the card recognised") { form.currentInputState.isInputValid() }

        val page = reloadPage("50")
        // With no saved card yet, the page state settles on AddCard.
        backend.await("the add-card page") { page.pageState.value == PageState.AddCard }
        // isSaveCard = true is what makes the card appear in the second page's list.
        page.onNewCardReloadSubmit(activity, NewCardReloadParameters(form.currentInputState, isSaveCard = true,
            isQuickPayment = false, isCardNumPasted = false, cardholderForm = null, isMyCard = null))
        // A non-null tntLimitEvent is the admin-fee prompt; the payment waits until
        // onTntAdminFeeSelected answers it.
        backend.await("the admin fee") { page.tntLimitEvent.value != null }
        page.onTntAdminFeeSelected(includeAdminFee = true, isIntlAdminFee = false)

        val result = page.result() as AbsResultModel.SuccessModel
        // An amount of 50 carries a fee of 0.50.
        assertEquals("0.50", result.breakdownModel!!.adminFeeAmount.toString())
        // The balance goes from 10000 to 15000: only the 50.00 is credited, not the fee.
        assertEquals(15000, backend.user.balanceCents())
        val next = reloadPage("10")
        backend.await("the card list") { next.pageState.value is PageState.BoundCard }
        assertTrue((next.pageState.value as PageState.BoundCard).creditCardList.isNotEmpty())
        // "1111" is the last four digits of 4111111111111111. single() also proves the card was
        // saved exactly once.
        assertEquals("1111", (next.pageState.value as PageState.BoundCard).cards().single().description)
    }

    @Test
    fun aNewCardWhoseIssuerAsksFor3dsPaysOnceTheCardholderConfirms() {
        val topups = FundingTopupOps.of(backend.gateway.store())
        topups.addBin("455555", "VISA", "DEBIT", "Maybank")
        // Marks BIN 455555 so the gateway asks for 3DS on any card starting with it, including
        // 4555550000000007.
        topups.require3ds("455555")
        val form = ReloadAddCardFragmentViewModel(AddCardReloadI18n(),
            FundService(SecurityStoreProvider(), balanceStorage = BalanceStorage(backend.app, SecurityStoreProvider())))
        form.onDateTextChanged("12/39")
        form.onCvvTextChanged("123")
        form.cardNumValidate("4555550000000007")
        backend.await("the card recognised") { form.currentInputState.isInputValid() }

        val page = reloadPage("40")
        backend.await("the add-card page") { page.pageState.value == PageState.AddCard }
        // isSaveCard = false, so the card is paid with but not listed afterwards.
        page.onNewCardReloadSubmit(activity, NewCardReloadParameters(form.currentInputState, isSaveCard = false,
            isQuickPayment = false, isCardNumPasted = false, cardholderForm = null, isMyCard = null))
        // Instead of a result, the page asks to redirect to the issuer.
        backend.await("the issuer's page") { page.topUpEvent.value is UiEvent.Redirect3ds }
        // The cashier order id ties the cardholder's answer and the finish report to this payment.
        val order = (page.topUpEvent.value as UiEvent.Redirect3ds).reload3dsVerifyBean.cashierOrderId!!
        // The balance is still 10000 because nothing is credited before the cardholder confirms.
        assertEquals(10000, backend.user.balanceCents())

        // The cardholder confirms on the issuer's page; leaving it, the page reports the check done.
        topups.cardholderAnswer(order, true)
        // Reports the 3DS page as finished with success after the gateway has recorded the
        // confirmation. In the reverse order, the query could see an unanswered order.
        page.on3dsVerificationFinish(order, true)

        assertEquals("40.00", (page.result() as AbsResultModel.SuccessModel).amount)
        // 10000 + 4000 = 14000.
        assertEquals(14000, backend.user.balanceCents())
    }

    @Test
    fun aCardSomeoneElseHoldsIsSetWithTheirDetails() {
        val card = ReloadOps.cards(backend.gateway.store()).save(backend.user, "VISA", "4242", "CREDIT", "HSBC")
        // The cardholder form as the home's cardholder check opens it for the card ("not my card").
        val form = CardholderFormViewModel(SavedStateHandle(mapOf(INPUT_CARDHOLDER_FORM_REQUEST to
            CardholderFormActivityContract.Request(true, card.tokenId))), TopUpRepositoryImpl(provider(ILoginStorage::class.java)))
        // The date of birth goes through formatDobDisplay, so it reaches the form in the same
        // display format the date picker would give.
        form.setCardOwnershipForOtherCard(CardholderInputForm.FormData("Tan Mei Ling",
            form.formatDobDisplay(LocalDate.of(1990, 4, 2)), "1 Jalan Ampang", "", "Kuala Lumpur", "Malaysia", "MY"))
        // Waiting only until the event leaves Loading lets a failure end the wait too. The next
        // assertion then tells success from failure.
        backend.await("the cardholder saved") { form.setCardOwnershipEvent.value !is CommonEvent.Loading }

        assertEquals(CommonEvent.Success(Unit), form.setCardOwnershipEvent.value)
        // False ownership means the gateway now records the card as held by someone other than the
        // user.
        assertFalse(FundingTopupOps.of(backend.gateway.store()).ownership(card.tokenId)!!)
    }

    /**
     * HiltApp runs the start, which the real ReloadListActivity needs for its injected graph and
     * services.
     */
    @Test
    @Config(application = HiltApp::class)
    fun theCardListsExpiredCardOffersANewOneAndACreditCardPaysAfterItsAdminFee() {
        val cards = ReloadOps.cards(backend.gateway.store())
        // An expiry in January 2020 makes the card ending 1881 an expired one.
        val expired = cards.save(backend.user, "VISA", "1881", "CREDIT", "HSBC").apply { expiry = YearMonth.of(2020, 1) }
        cards.save(backend.user, "VISA", "4242", "CREDIT", "HSBC")
        val page = Robolectric.buildActivity(ReloadListActivity::class.java, Intent(backend.app, ReloadListActivity::class.java)
            .putExtra(ReloadConstants.RELOAD_AMOUNT, "50").putExtra(ReloadListActivity.EXTRA_INTENT_TYPE, "CREDIT_CARD")).setup().get()
        // Elvis binds before >=, so a list that is missing or has no adapter counts as 0 and the
        // wait continues until both cards are shown.
        backend.await("the saved cards") { page.findViewById<RecyclerView>(R.id.rc_card_list)?.adapter?.itemCount ?: 0 >= 2 }
        val list = page.findViewById<RecyclerView>(R.id.rc_card_list)
        // Robolectric lays nothing out on its own; without measure and layout, the RecyclerView
        // has no child views for row() to find.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Moves the clock a second forward before each click, as payWithTheSavedCard does, so the
        // page does not drop a click as too soon after the last.
        fun tap(view: View) = view.also { ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) }.performClick()
        // Fails if no row, or more than one row, shows the given last four digits.
        fun row(last4: String) = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_bankcard)?.text?.contains(last4) == true }

        // The expired card's dialog deletes it and opens the add-card page.
        tap(row("1881"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(backend.app.getString(R.string.fund_dialog_reload_card_expired_title),
            dialog.findViewById<TextView>(R.id.tv_dialog_title).text.toString())
        // The dialog's right button both deletes the expired card and opens the add-card page.
        tap(dialog.findViewById(R.id.btn_right))
        // peek leaves the intent in place; the next line then consumes it with
        // nextStartedActivity.
        backend.await("the add-card page") { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(ReloadAddCardActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        // The expired card is gone from the gateway's store, not just from the list.
        assertNull(cards.find(backend.user, expired.tokenId))

        tap(row("4242"))
        tap(page.findViewById(R.id.btn_add_money_next))
        // The sheet is shown asynchronously after the next button, so the wait is for its view to
        // exist, found by its fragment tag.
        backend.await("the admin fee sheet") { page.supportFragmentManager.findFragmentByTag("ReloadAdminFeeCreditCardFragment")?.view != null }
        val sheet = page.supportFragmentManager.findFragmentByTag("ReloadAdminFeeCreditCardFragment")!!.requireView()
        assertEquals(ReloadCdAdminFeeI18n().getAdminFeeUseTitle(), sheet.findViewById<TextView>(R.id.tv_cd_money_title).text.toString())
        // 50.50 is the amount of 50 plus the 0.50 credit-card fee.
        assertTrue(sheet.findViewById<TextView>(R.id.tv_cd_total_charges).text.contains("50.50"))
        tap(sheet.findViewById(R.id.btn_cd_continue))
        backend.await("the result page") {
            shadowOf(page).peekNextStartedActivity()?.component?.className == ReloadSuccessActivity::class.java.name
        }
        // As with the view-model flow, only the 50.00 reaches the balance: 10000 becomes 15000.
        assertEquals(15000, backend.user.balanceCents())
    }

    /** Publishes a remote config and waits until the config center holds it (as RootCheckTest). */
    private fun publish(key: String, value: String) {
        val configs = AliserviceOps.configs(backend.gateway.store())
        // The config center may answer with an older version than the one just put, so the put and
        // the refresh repeat until the version it reports equals the store's version.
        do {
            configs.put(key, value)
            val done = CountDownLatch(1)
            // Starts at -1 and keeps that value when the refresh fails, so a failure leads to
            // another round rather than counting as done.
            var held = -1L
            // A new listener is set on each round, so a late callback from an earlier round
            // releases only that round's latch.
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
            })
            AMCSConfigCenter.refreshAMCSConfig()
            // A refresh that reports neither success nor failure within 15 seconds fails the test.
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    @Test
    fun anOnlineBankingReloadPaidAtTheBankAddsTheAmount() {
        // Seeds an FPX bank under this code; the page later lists it as "Maybank".
        FundingTopupOps.of(backend.gateway.store()).addFpxBank("NET_BANKING_MB2U", "6")
        // With DuitNow reload switched off, the page offers the online-banking tab and fills
        // onlineBaningItems.
        publish("DUITNOW_RELOAD_SWITCH", "OFF")
        // The finally block restores the switch even when an assertion fails, because the config
        // center outlives this test.
        try {
            val page = reloadPage("30")
            backend.await("the banks") { page.onlineBaningItems.value != null }
            page.onOnlineBankingItemClicked(activity, page.onlineBaningItems.value!!.single { it.itemBankName == "Maybank" })
            // For FPX, the page emits Redirect3dsAbl, carrying the bank form's JSON, rather than a
            // card 3DS redirect.
            backend.await("the bank's form") { page.topUpEvent.value is UiEvent.Redirect3dsAbl }

            // The 3DS page (AblReload3dsVerifyActivity) posts the form; the user pays at the bank,
            // which sends them back, and the page queries the reload.
            val verify = AblReload3dsVerifyViewModel(backend.app, AblReloadRepoImpl(null), AblPayQueryResultConverter(),
                provider(ILoginStorage::class.java), MainScope())
            // Built as the verify activity would build it, with the form from the page's event
            // posted into a WebView.
            verify.loadUrl(WebView(activity), (page.topUpEvent.value as UiEvent.Redirect3dsAbl).resultJson)
            val topups = FundingTopupOps.of(backend.gateway.store())
            // Marks the user's most recent FPX reference as paid at the bank before the query
            // runs, so the query sees a paid reload.
            topups.bankAnswer(topups.lastFpxRefNo(backend.user), true)
            verify.payQuery()
            backend.await("the reload result") { verify.payQueryLiveData.value is CommonState.Success }

            val result = (verify.payQueryLiveData.value as CommonState.Success).data as AbsResultModel.SuccessModel
            assertEquals("30.00", result.amount)
            // 10000 + 3000 = 13000.
            assertEquals(13000, backend.user.balanceCents())
        } finally {
            publish("DUITNOW_RELOAD_SWITCH", "ON") // as with none published: the other tests' pages offer DuitNow
        }
    }
}
