package my.com.dorrevia.transportation

import gateway.GatewayServer
import gateway.TransportationOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListPresenter
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 110, the card list page (CardNavigator.navigateToCardList opens it): after a login it loads
 * the user's linked cards from the gateway stand-in and queries each card's balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardListJobTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardBalanceJobTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

        private fun clearRegistry() {
            listOf("mSingletons\$delegate", "mPrototypes\$delegate").forEach { name ->
                val field = Hummingbird::class.java.getDeclaredField(name).apply { isAccessible = true }
                ((field.get(Hummingbird) as Lazy<*>).value as MutableMap<*, *>).clear()
            }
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
    fun theLinkedCardIsListedWithItsBalance() {
        val linked = TransportationOps.Card("1234567890", "My card").apply { balanceCents = 2550 }
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked
        // The user has answered the TNG+ consent before, so no consent dialog comes up.
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)

        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()

        backend.await("the card list") { screen.cardList.isNotEmpty() }
        assertEquals(listOf("1234567890"), screen.cardList.map { it.mfgNo })
        assertEquals("My card", screen.cardList[0].name)
        assertEquals(1, screen.binding.llCardListIndicator.childCount)
        backend.await("the card balance") { screen.cardList[0].balanceInCent == 2550 }
    }
}
