package my.com.dorrevia.transportation

import android.app.Activity
import my.com.dorrevia.ewallet.clearRegistry
import gateway.GatewayServer
import gateway.TransportationOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.di.Ev2CardModule
import my.com.dorrevia.transportation.card.ui.add.Ev2CardAddViewModel
import my.com.dorrevia.transportation.card.ui.add.MgmValidateFailure
import my.com.dorrevia.transportation.card.ui.add.MgmValidateState
import my.com.dorrevia.transportation.card.ui.add.LinkCardState
import my.com.dorrevia.transportation.card.ui.add.CheckLinkCardState
import my.com.dorrevia.common.model.CommonState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * Linking a transit card (the card-add page CardNavigator opens): the page's view model checks
 * that the user may link another card, and once the page's risk step has passed links the typed card at
 * the gateway stand-in, which is then the user's, with the card consents given. The risk step (`ap.tngdwallet.biz.basics.risk.init.verify`) is a user-area operation, so
 * the test enters after it, as the page's risk-state observer does; the page itself is not drawn, as
 * its `Check` box takes its colour from a hidden string.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardLinkTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardListTest: the start (HiltApp) reaches a gateway and fills the registry. */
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
    fun theLinkedCardBecomesTheUsers() {
        // The view model checks NFC on the top activity, the card-add page in the app.
        Robolectric.buildActivity(Activity::class.java).setup()
        // As DaggerEwalletComponent builds it, from Ev2CardModule's repository and storage.
        val viewModel = Ev2CardAddViewModel(Ev2CardModule().provideCardRepository(), Ev2CardModule().provideCardStorage())

        // As the page drives it: the link check once the user's eKYC is complete, then the link, and on
        // its success the card consents the page's box gave.
        viewModel.rpcCheckLinkCard()
        backend.await("the link check") { viewModel.checkLinkCardState.value == CheckLinkCardState.Success }
        viewModel.rpcLinkCard("1234567890", "Daily card", null)
        backend.await("the link answer") { viewModel.linkCardState.value == LinkCardState.Success }
        viewModel.rpcUpdateCardConsent()
        backend.await("the consents") { viewModel.updateCardConsentState.value is CommonState.Success }

        val data = TransportationOps.of(backend.gateway.store())
        assertEquals("Daily card", data.cardsOf(backend.user.userId)["1234567890"]?.name)
        assertTrue(backend.user.userId in data.cardConsent)
    }

    /** A card another wallet holds is refused with no kicked-out session: the login screen doesn't open. */
    @Test
    fun aCardLinkedToAnotherWalletIsRefusedAndTheUserStaysLoggedIn() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val other = backend.gateway.store().addUser("60", "198765432", "123456", 0)
        TransportationOps.of(backend.gateway.store()).cardsOf(other.userId)["1234567890"] = TransportationOps.Card("1234567890", "Theirs")
        val viewModel = Ev2CardAddViewModel(Ev2CardModule().provideCardRepository(), Ev2CardModule().provideCardStorage())

        viewModel.rpcLinkCard("1234567890", "Mine", null)
        backend.await("the refusal") { viewModel.linkCardState.value is LinkCardState.Failure }

        assertNull(shadowOf(page).nextStartedActivity)
        assertTrue(Hummingbird.provide(ILoginStorage::class.java).isLogin())
    }

    /** The card-add page's referral code (MGM campaign): a code another user shares passes, the user's own does not. */
    @Test
    fun onlyAnotherUsersReferralCodePasses() {
        Robolectric.buildActivity(Activity::class.java).setup()
        val friend = backend.gateway.store().addUser("60", "198765432", "123456", 0)
        TransportationOps.of(backend.gateway.store()).shareTokens.apply {
            put("FRIEND1", friend.userId)
            put("MINE1", backend.user.userId)
        }
        val viewModel = Ev2CardAddViewModel(Ev2CardModule().provideCardRepository(), Ev2CardModule().provideCardStorage())

        viewModel.rpcValidateReferralCode("FRIEND1")
        backend.await("the friend's code") { viewModel.mgmValidateState.value == MgmValidateState.Success("FRIEND1") }
        viewModel.rpcValidateReferralCode("MINE1")
        backend.await("the user's own code") {
            viewModel.mgmValidateState.value == MgmValidateState.Failure(MgmValidateFailure.InvalidCode)
        }
    }
}
