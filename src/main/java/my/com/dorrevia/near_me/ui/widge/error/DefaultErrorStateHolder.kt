/*
 * Keeps the current page error in a StateFlow for the UI to collect; handleError sets it from a
 * network failure and resetError returns it to Initial.
 */
package my.com.dorrevia.near_me.ui.widge.error

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork

class DefaultErrorStateHolder : ErrorStateHolder {
    private val _errorState = MutableStateFlow<CommonErrorState>(CommonErrorState.Initial)

    override val errorState: StateFlow<CommonErrorState> = _errorState.asStateFlow()

    override fun handleError(failure: CommonNetworkResultState.Failure) {
        // Weak network is tested before rate limit, so a failure matching both shows Network;
        // setting the same state twice emits nothing new.
        _errorState.value = when {
            failure.isWeakNetwork() -> CommonErrorState.Network
            failure.isRateLimit() -> CommonErrorState.RateLimit
            else -> CommonErrorState.Generic
        }
    }

    override fun resetError() {
        _errorState.value = CommonErrorState.Initial
    }
}
