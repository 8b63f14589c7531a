/*
 * Forwards each fetch result from the recent-search flow to the view model as a UI event, so data
 * and errors reach the reducer as ordinary events.
 */
package my.com.dorrevia.search.ui.initial

import kotlinx.coroutines.flow.FlowCollector

import my.com.dorrevia.common.model.CommonNetworkResultState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.search.data.recent.model.RecentSearchData

internal class RecentSearchCollector(private val viewModel: InitialViewModel) : FlowCollector<CommonNetworkResultState<RecentSearchData>> {

    override suspend fun emit(value: CommonNetworkResultState<RecentSearchData>) {
        when (value) {
            is CommonNetworkResultState.Success -> {
                LogUtils.d("InitialViewModel fetchRecentSearchData Success: ${value.data}")
                viewModel.sendEvent(InitialUiEvent.OnRecentSearchListChanged(value.data.recentLists))
            }
            is CommonNetworkResultState.Failure -> {
                LogUtils.d("InitialViewModel fetchRecentSearchData Error: ${value.throwable.message}")
                // Only the message is logged; the throwable itself is dropped and the UI just
                // flags an error.
                viewModel.sendEvent(InitialUiEvent.OnRecentSearchListError)
            }
        }
    }
}
