package my.com.dorrevia.search.common.error

import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.common.model.CommonNetworkResultState

/**
 * error status holder - responsible for managing page error status
 */
interface ErrorStateHolder {
    val errorState: StateFlow<CommonErrorState>
    /**
     * Turns a network failure into a page error state.
     */
    fun handleError(failure: CommonNetworkResultState.Failure)
    /**
     * Should return errorState to Initial, which hides the error page.
     */
    fun resetError()
}
