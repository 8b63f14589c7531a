package my.com.dorrevia.transportation

import gateway.TransportationOps
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.transportation.pnpl.data.di.SosBalanceDataModule
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceState
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 119, the SOS balance screen: its view model, built over the repository and data source the
 * app's SosBalanceDataModule provides, asks the gateway stand-in for the user's PNPL eligibility
 * and pending tolls and shows the state they give.
 */
@RunWith(RobolectricTestRunner::class)
class SosBalanceJobTest {

    private val backend = FundingBackend()

    @After
    fun tearDown() = backend.close()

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
        TransportationOps.of(backend.gateway.store()).pendingTollCents[backend.user.userId] = 1500L
        assertEquals(SosBalanceState.Success(SosBalanceData.UnavailableWithPending("RM15.00")), openScreen())
    }

    @Test
    fun aVerifiedUserOwingTollsIsSuspendedWhateverTheTier() {
        TransportationOps.of(backend.gateway.store()).pendingTollCents[backend.user.userId] = 250L
        assertEquals(SosBalanceState.Success(SosBalanceData.Suspended("RM2.50")), openScreen())
    }
}
