/*
 * Loads the SOS balance state for the screen and exposes it as a StateFlow. Each fetch asks the
 * repository for eligibility and then for pending data, reduces both into one SosBalanceData case,
 * passes it to SOSBalanceTracker and publishes Success. A failure publishes Error and keeps the
 * last data. A fetch runs when the view model is created, and the screen can ask for another on
 * its next resume by calling setRefreshOnNextResume and then onResume.
 */
package my.com.dorrevia.transportation.pnpl.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceData
import my.com.dorrevia.transportation.pnpl.domain.model.SosBalanceState
import my.com.dorrevia.transportation.pnpl.domain.model.toSosBalanceError
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository
import my.com.dorrevia.transportation.pnpl.model.response.SosBalanceEligibilityResponse
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse
import my.com.dorrevia.transportation.pnpl.model.response.getAmountInDouble
import my.com.dorrevia.transportation.pnpl.model.response.getDisplayAmount
import my.com.dorrevia.transportation.pnpl.model.response.getFormattedDateTime
import my.com.dorrevia.transportation.pnpl.model.response.isPnplStatusDisabled
import my.com.dorrevia.transportation.pnpl.model.response.isPnplStatusEnabled
import my.com.dorrevia.transportation.pnpl.model.response.isPnplTierReadyToUse
import my.com.dorrevia.transportation.pnpl.model.response.isSuspended
import my.com.dorrevia.transportation.pnpl.model.response.toPnplStatus
import my.com.dorrevia.transportation.pnpl.model.response.toPnplTier
import my.com.dorrevia.transportation.pnpl.presentation.tracker.SOSBalanceTracker

@HiltViewModel
class SosBalanceViewModel @Inject constructor(
    private val repository: SosBalanceRepository
) : ViewModel() {

    /**
     * Set by setRefreshOnNextResume and cleared by onResume, so one request causes at most one
     * refetch.
     */
    private var refreshOnNextResume = false

    private val _state = MutableStateFlow<SosBalanceState>(SosBalanceState.Loading())
    val state: StateFlow<SosBalanceState> = _state.asStateFlow()

    init {
        fetchFullSosBalance()
    }

    private fun updateStateWithData(
        eligibility: SosBalanceEligibilityResponse,
        pending: SosBalancePendingResponse,
    ) {
        val pnplStatus = eligibility.toPnplStatus()
        val pnplTier = eligibility.toPnplTier()
        val amount = pending.getAmountInDouble()
        val balance = pending.getDisplayAmount()


        // Suspension is checked before the tier, so a suspended account shows Suspended even when
        // its tier is ready to use. An enabled account that is not suspended and whose tier is not
        // ready gets PaymentNeeded with the balance and the formatted date.
        if (isPnplStatusEnabled(pnplStatus)) {
            val newData = when {
                pending.isSuspended() -> SosBalanceData.Suspended(balance)
                isPnplTierReadyToUse(pnplTier) -> SosBalanceData.ReadyToUse
                else -> {
                    SosBalanceData.PaymentNeeded(
                        balance,
                        pending.getFormattedDateTime()
                    )
                }
            }
            SOSBalanceTracker.updatePage(newData)
            _state.value = SosBalanceState.Success(newData)
        } else if (isPnplStatusDisabled(pnplStatus)) {
            // Disabled accounts split on the pending amount: 12.5 gives UnavailableWithPending
            // with its display balance, while 0.0 or less gives Unavailable. A status that is
            // neither enabled nor disabled also ends as Unavailable.
            val newData = if (amount > 0.0) {
                SosBalanceData.UnavailableWithPending(balance)
            } else {
                SosBalanceData.Unavailable
            }
            SOSBalanceTracker.updatePage(newData)
            _state.value = SosBalanceState.Success(newData)
        } else {
            SOSBalanceTracker.updatePage(SosBalanceData.Unavailable)
            _state.value = SosBalanceState.Success(SosBalanceData.Unavailable)
        }
    }

    fun fetchFullSosBalance() {
        viewModelScope.launch {
            // Only an existing Success is marked as refreshing, so its data stays on screen;
            // Loading and Error stay as they are until the result arrives. Each call launches its
            // own coroutine without cancelling earlier ones, so overlapping fetches can finish in
            // any order and the last write wins.
            val currentState = _state.value

            if (currentState is SosBalanceState.Success) {
                _state.value = currentState.copy(isRefreshing = true)
            }

            try {
                val eligibility = repository.checkEligibility()

                val pending = repository.checkPending()

                updateStateWithData(eligibility, pending)

            } catch (e: Exception) {
                // Reading _state.value here keeps whatever data the current state holds, including
                // the refreshing Success set above, so an error does not clear content already
                // shown.
                _state.value = SosBalanceState.Error(
                    error = e.toSosBalanceError(),
                    data = _state.value.data
                )
            }
        }
    }

    fun onResume() {
        if (refreshOnNextResume) {
            fetchFullSosBalance()
            refreshOnNextResume = false
        }
    }

    fun setRefreshOnNextResume() {
        refreshOnNextResume = true
    }

}
