/*
 * Passes only true values on to the wrapped collector; false values are dropped and never reach
 * it.
 */
package my.com.dorrevia.near_me.ui.search_location

import kotlinx.coroutines.flow.FlowCollector

private class SearchResultsFilterTrueCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value = value)
        }
    }
}
