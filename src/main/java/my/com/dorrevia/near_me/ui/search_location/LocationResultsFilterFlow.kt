/*
 * Wraps a Boolean flow so that each collection runs the upstream through a
 * LocationResultsFilterCollector around the downstream collector.
 */
package my.com.dorrevia.near_me.ui.search_location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filtering wrapper: passes upstream values through [LocationResultsFilterCollector].
 */
class LocationResultsFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call builds its own wrapper, so separate collectors never share one.
        upstream.collect(LocationResultsFilterCollector(collector))
    }
}
