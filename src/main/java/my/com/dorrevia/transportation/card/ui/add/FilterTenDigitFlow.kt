package my.com.dorrevia.transportation.card.ui.add

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the values whose text is exactly 10 characters long. */
internal class FilterTenDigitFlow(
  private val upstream: Flow<MfgNoFlow>
) : Flow<MfgNoFlow> {

  /**
   * Each collect wraps the caller's collector, so the length check runs per collection.
   */
  override suspend fun collect(collector: FlowCollector<MfgNoFlow>) {
    upstream.collect(FilterTenDigitCollector(collector))
  }
}
