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
import java.lang.reflect.Proxy
import my.com.dorrevia.transportation.card.data.model.CardReload
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity
import my.com.dorrevia.transportation.card.ui.reload.home.CardReloadHomeContract
import my.com.dorrevia.transportation.card.ui.reload.home.CardReloadHomePresenter
import my.com.dorrevia.transportation.card.ui.tap.CardTapActivity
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
 * Job 112, the card balance page (CardNavigator.navigateToBalance opens it): it has the card read
 * on the tap page, shows the balance read and sends it to the gateway stand-in. A reload (the reload
 * page's presenter) is paid from the wallet and then goes to the card tap, where OTA would write it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardBalanceJobTest {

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

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    @Test
    fun theBalanceReadFromTheCardIsShownAndSent() {
        val linked = TransportationOps.Card("1234567890", "My card")
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked

        val screen = Robolectric.buildActivity(CardBalanceActivity::class.java,
            CardBalanceActivity.getStartIntent(backend.app, linked.mfgNo, linked.name)).setup().get()

        val tap = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CardTapActivity::class.java.name, tap.intent.component?.className)
        val read = Card().apply {
            mfgNo = linked.mfgNo
            balanceInCent = 1234
            expiryDate = "2031-06-30"
        }
        shadowOf(screen).receiveResult(tap.intent, Activity.RESULT_OK, Intent().putExtra(CardTapActivity.EXTRA_CARD, read))

        backend.await("the balance sent") { linked.balanceCents == 1234L }
        assertEquals("2031-06-30", linked.expiryDate)
        assertEquals("RM 12.34", screen.binding.tvCardBalance.text.toString())
    }

    @Test
    fun aReloadPaidFromTheWalletGoesToTheCardTap() {
        val linked = TransportationOps.Card("1234567890", "My card").apply { balanceCents = 500 }
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked
        var toTap: CardReload? = null
        val view = Proxy.newProxyInstance(CardReloadHomeContract.View::class.java.classLoader,
            arrayOf(CardReloadHomeContract.View::class.java)) { _, method, args ->
            when (method.name) {
                "onShowCardTapReloadScreen" -> { toTap = args[1] as CardReload; null }
                "onShowRpcError", "onShowCardReloadPayFailScreen", "onShowCardReloadStatusScreen" ->
                    throw AssertionError("${method.name}: ${args.toList()}")
                "isActive" -> true
                "isLoadingShowing" -> false
                else -> null
            }
        } as CardReloadHomeContract.View

        // The reload page's "reload now" with RM20 picked: pre-check, bill order, cashier, sync status.
        CardReloadHomePresenter(linked.mfgNo, linked.name, 20).apply { attachView(view) }.rpcReloadPreCheck()
        backend.await("the card tap for the reload") { toTap != null }

        assertEquals(2000, toTap!!.reloadAmount)
        assertEquals(10000L - 2000L, backend.user.balanceCents())
        // Written to the card over OTA at the tap (no stand-in), the card's balance is not changed yet.
        assertEquals(500L, linked.balanceCents)
    }
}
