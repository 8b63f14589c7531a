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
import my.com.dorrevia.transportation.card.ui.balance.CardBalanceActivity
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
 * on the tap page, shows the balance read and sends it to the gateway stand-in.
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

    @After
    fun tearDown() = backend.close()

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
}
