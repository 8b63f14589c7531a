/*
 * Exposes the current error as a StateFlow, records network failures into it, and clears it again.
 */
package my.com.dorrevia.near_me.ui.widge.error

import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.common.model.CommonNetworkResultState

/**
 * ErrorStateHolder 错误状态持有者
 */
interface ErrorStateHolder {
    val errorState: StateFlow<CommonErrorState>
    fun handleError(failure: CommonNetworkResultState.Failure)
    fun resetError()
}
