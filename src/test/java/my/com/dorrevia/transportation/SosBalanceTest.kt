/*
 * Checks the SOS balance screen against an in-process gateway. Three tests build its view model
 * directly from SosBalanceDataModule's providers and wait until the state leaves Loading; the
 * fourth launches the page through its micro app and takes the view model from that Activity.
 * Eligibility follows the backend user's ekyc flag, and the amount owed comes from the store's
 * pendingTollCents keyed by user id, so tests seed these before opening. Setup unregisters the
 * login and mobile storages before each backend is made; teardown closes it and clears the
 * registry.
 */
package my.com.dorrevia.transportation

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import gateway.TransportationOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.SosBalanceMicroApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.pnpl.data.di.SosBalanceDataModule
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceState
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceActivity
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel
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
 * The SOS balance screen: its view model, built over the repository and data source the
 * app's SosBalanceDataModule provides, asks the gateway stand-in for the user's PNPL eligibility
 * and pending tolls and shows the state they give; its link (SosBalanceMicroApp) opens the page,
 * whose view model Hilt gives it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class SosBalanceTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardBalanceTest: the start (HiltApp) reaches a gateway and fills the registry. */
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

    /**
     * Built in setUp after the unregister calls, which keeps that order for every test.
     */
    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // Runs before the backend is created, so no login or mobile storage registered earlier is
        // still present when it starts.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    /**
     * Builds the view model without Hilt, from the same providers the module gives the app, and
     * returns its first state other than Loading.
     */
    private fun openScreen(): SosBalanceState {
        val repository = SosBalanceDataModule.provideSosBalanceRepository(
            SosBalanceDataModule.provideSosBalanceRemoteDataSource())
        val viewModel = SosBalanceViewModel(repository)
        backend.await("the SOS balance") { viewModel.state.value !is SosBalanceState.Loading }
        return viewModel.state.value
    }

    @Test
    fun aVerifiedUserWithNothingOwedCanUseTheSosBalance() {
        assertEquals(SosBalanceState.Success(SosBalanceData.ReadyToUse), openScreen())
    }

    @Test
    fun anUnverifiedUserWithPendingTollsSeesWhatIsOwedButCannotUseIt() {
        backend.user.ekyc = false
        // 1500 cents is shown as RM15.00; with ekyc false the user sees the amount owed but the
        // balance is unavailable.
        TransportationOps.of(backend.gateway.store()).pendingTollCents[backend.user.userId] = 1500L
        assertEquals(SosBalanceState.Success(SosBalanceData.UnavailableWithPending("RM15.00")), openScreen())
    }

    @Test
    fun aVerifiedUserOwingTollsIsSuspendedWhateverTheTier() {
        // 250 cents is shown as RM2.50; ekyc stays true, so pending tolls give Suspended rather
        // than ReadyToUse.
        TransportationOps.of(backend.gateway.store()).pendingTollCents[backend.user.userId] = 250L
        assertEquals(SosBalanceState.Success(SosBalanceData.Suspended("RM2.50")), openScreen())
    }

    @Test
    fun theSosBalanceLinkOpensThePageOnTheUsersState() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        SosBalanceMicroApp().launch(host, mutableListOf("dl", "sosbalance"), mutableMapOf())
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(SosBalanceActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(SosBalanceActivity::class.java, opened).setup().get()
        // ViewModelProvider(page) returns the view model Hilt already made for the page, so this
        // is the state the screen itself shows.
        val state = ViewModelProvider(page)[SosBalanceViewModel::class.java].state
        backend.await("the SOS balance") { state.value !is SosBalanceState.Loading }

        assertEquals(SosBalanceState.Success(SosBalanceData.ReadyToUse), state.value)
    }
}
