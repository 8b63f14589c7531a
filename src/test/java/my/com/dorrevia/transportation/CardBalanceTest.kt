package my.com.dorrevia.transportation

import android.app.Activity
import my.com.dorrevia.ewallet.clearRegistry
import android.content.Intent
import gateway.GatewayServer
import gateway.TransportationOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.data.model.Card
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity
import my.com.dorrevia.transportation.card.ui.reload.home.CardReloadHomeActivity
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListPresenter
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import my.com.dorrevia.transportation.card.ui.tap.CardTapActivity
import my.com.dorrevia.transportation.card.ui.tap.CardTapViewModel
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardOtaResult
import my.com.dorrevia.transportation.card.ui.ev2.Ev2CardSdk
import my.com.dorrevia.transportation.card.ui.ev2.Ev2NfcStatus
import my.com.dorrevia.transportation.card.data.model.Ev2FailedState
import my.com.dorrevia.transportation.card.data.model.Ev2SuccessState
import my.com.dorrevia.transportation.card.data.model.Ev2UiState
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
 * The card balance page (the card list's balance opens it): it has the card read
 * on the tap page, shows the balance read and sends it to the gateway stand-in. A reload (the card
 * list's reload button opens its page) is paid from the wallet and then goes to the card tap, where
 * OTA would write it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardBalanceTest {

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
        // The user has given the card consents before: their prompt can't be drawn here.
        TransportationOps.of(backend.gateway.store()).cardConsent.add(backend.user.userId)
    }

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        TngdMemoryCache.clear()
        backend.close()
        clearRegistry()
    }

    @Test
    fun theBalanceReadFromTheCardIsShownAndSent() {
        val linked = TransportationOps.Card("1234567890", "My card")
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked

        // The card's balance on the card list (past its double-tap guard).
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val list = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        backend.await("the card list") { list.cardList.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (list.binding.vpCards.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.rl_card_balance).performClick()
        val toBalance = generateSequence { shadowOf(list).nextStartedActivity }
            .first { it.component?.className == CardBalanceActivity::class.java.name }
        val screen = Robolectric.buildActivity(CardBalanceActivity::class.java, toBalance).setup().get()

        val tap = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CardTapActivity::class.java.name, tap.intent.component?.className)
        // Until the card is read, the balance's scroll view hides it.
        assertEquals(false, screen.binding.tvCardBalance.isShown)
        val read = Card().apply {
            mfgNo = linked.mfgNo
            balanceInCent = 1234
            expiryDate = "2031-06-30"
        }
        shadowOf(screen).receiveResult(tap.intent, Activity.RESULT_OK, Intent().putExtra(CardTapActivity.EXTRA_CARD, read))

        backend.await("the balance sent") { linked.balanceCents == 1234L }
        assertEquals("2031-06-30", linked.expiryDate)
        assertEquals("RM 12.34", screen.binding.tvCardBalance.text.toString())
        assertEquals(true, screen.binding.tvCardBalance.isShown)
    }

    @Test
    fun aReloadFromTheCardListIsPaidFromTheWalletThenGoesToTheCardTap() {
        val linked = TransportationOps.Card("1234567890", "My card").apply { balanceCents = 500 }
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val list = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        backend.await("the card list") { list.cardList.isNotEmpty() }

        // The card's reload button (past its double-tap guard) opens the reload page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (list.binding.vpCards.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.btn_reload).performClick()
        val toReload = generateSequence { shadowOf(list).nextStartedActivity }
            .first { it.component?.className == CardReloadHomeActivity::class.java.name }
        // The member details as the app fetches them after the login (the user's eKYC is complete).
        var fetched = false
        provider<IMemberInfoApi>().queryMemberInfo({ fetched = true })
        backend.await("the member details") { fetched }
        val page = Robolectric.buildActivity(CardReloadHomeActivity::class.java, toReload).setup().get()

        // The page first has the card read at the tap (the pre-check) and sends the balance read.
        // (The starts recorded before, the reload page's own, are passed over.)
        val preCheck = generateSequence { shadowOf(page).nextStartedActivityForResult }
            .first { it.intent.component?.className == CardTapActivity::class.java.name }
        val read = Card().apply { mfgNo = linked.mfgNo; balanceInCent = 500; expiryDate = "2031-06-30" }
        shadowOf(page).receiveResult(preCheck.intent, Activity.RESULT_OK, Intent().putExtra(CardTapActivity.EXTRA_CARD, read))
        backend.await("the balance sent") { linked.expiryDate == "2031-06-30" }

        // The denomination view's answer for the RM20 chip, then "reload now": pre-check, bill order, cashier.
        page.updateDenomination(20)
        page.validationResult(20, false)
        page.findViewById<View>(R.id.btn_reload_now).performClick()
        var reloadTap: Intent? = null
        backend.await("the card tap for the reload") {
            reloadTap = reloadTap ?: generateSequence { shadowOf(page).nextStartedActivity }
                .firstOrNull { it.component?.className == CardTapActivity::class.java.name && it.hasExtra("cardReload") }
            reloadTap != null
        }
        @Suppress("DEPRECATION")
        assertEquals(2000, (reloadTap!!.getSerializableExtra("cardReload") as CardReload).reloadAmount)
        assertEquals(10000L - 2000L, backend.user.balanceCents())
        // Written to the card over OTA at the tap (no stand-in), the card's balance is not changed yet.
        assertEquals(500L, linked.balanceCents)
    }

    /**
     * The tap page's reading of the card SDK's answer to a reload (the SDK writes the card with its
     * OTA server, pinned TLS that no stand-in passes, so a plain SDK answers here with its codes):
     * written, not known yet (the status query decides), refused, another card, SDK error, invalid.
     */
    @Test
    fun theTapPageReadsTheReloadAnswerByItsCode() {
        fun answer(code: Int): Ev2UiState {
            val sdk = object : Ev2CardSdk {
                override suspend fun cardReload(mfgNo: String, txnId: String, txnAmount: Int) =
                    Ev2CardOtaResult().apply { response = code.toShort() }
                override suspend fun checkCardOta() = throw UnsupportedOperationException()
                override suspend fun cardPreCheck(mfgNo: String) = throw UnsupportedOperationException()
                override suspend fun cardBalance(mfgNo: String) = throw UnsupportedOperationException()
                override suspend fun productPreCheck(mfgNo: String?) = throw UnsupportedOperationException()
                override suspend fun productPurchase(mfgNo: String?, transactionId: String?, value: Int?,
                    productId: String?, productRef: String?) = throw UnsupportedOperationException()
                override fun readerSilentMode() {}
                override fun checkNfc() = Ev2NfcStatus()
                override fun cancelNfcWait() {}
                override fun getResponseSuccess(): Short = 0
                override fun getResponseErrorCardUidNotMatch(): Short = 273
            }
            val tap = CardTapViewModel(sdk)
            tap.otaValidation(CardTapActivity.PAGE_FLAG_RELOAD, "1234567890", CardReload("T1", 2000))
            backend.await("the tap's answer") { tap.uiState.value.let { it != null && it != Ev2UiState.StopAnimation } }
            return tap.uiState.value!!
        }
        fun written(state: Ev2UiState) = ((state as Ev2UiState.Success).successState as Ev2SuccessState.ReloadSuccess).showSuccess
        fun failed(state: Ev2UiState) = (state as Ev2UiState.Failed).failedState

        assertEquals(true, written(answer(0)))
        assertEquals(false, written(answer(0x5006)))
        assertEquals(Ev2UiState.ClosePage, answer(0x0100))
        assertEquals(Ev2FailedState.CardNotMatch, failed(answer(273)))
        assertEquals(Ev2FailedState.SdkError, failed(answer(0x3001)))
        assertEquals(Ev2FailedState.CardInvalid, failed(answer(0x7001)))
    }
}
