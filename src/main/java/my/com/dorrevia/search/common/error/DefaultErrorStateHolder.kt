/*
 * Turns a network failure into a CommonErrorState and exposes it as a read-only StateFlow,
 * starting from Initial. Callers report failures through handleError and clear them with
 * resetError.
 */
package my.com.dorrevia.search.common.error

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork

class DefaultErrorStateHolder : ErrorStateHolder {
    private val _errorState = MutableStateFlow<CommonErrorState>(CommonErrorState.Initial)
    override val errorState: StateFlow<CommonErrorState> = _errorState.asStateFlow()

    /**
     * The checks run in order, so a failure matching both isWeakNetwork and isRateLimit becomes
     * Network, and one matching neither becomes Generic.
     */
    override fun handleError(failure: CommonNetworkResultState.Failure) {
        _errorState.value = when {
            failure.isWeakNetwork() -> CommonErrorState.Network
            failure.isRateLimit() -> CommonErrorState.RateLimit
            else -> CommonErrorState.Generic
        }
    }

    /**
     * Initial makes CommonErrorPageView draw nothing, which hides the error page.
     */
    override fun resetError() {
        _errorState.value = CommonErrorState.Initial
    }
}
