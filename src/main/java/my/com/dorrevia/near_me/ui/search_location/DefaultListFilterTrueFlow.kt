/*
 * A Boolean Flow that re-emits only the true values of source, by wrapping each caller's collector
 * in DefaultListFilterTrueCollector; every collect call collects source again.
 */
package my.com.dorrevia.near_me.ui.search_location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class DefaultListFilterTrueFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(collector = DefaultListFilterTrueCollector(collector = collector))
}
