/*
 * Collector installed by FilterCardNumFlow that drops values whose text is empty and passes every
 * other value on unchanged.
 */
package my.com.dorrevia.transportation.card.ui.add

import kotlinx.coroutines.flow.FlowCollector

internal class FilterCardNumCollector(
  private val downstream: FlowCollector<MfgNoFlow>
) : FlowCollector<MfgNoFlow> {

  override suspend fun emit(value: MfgNoFlow) {
    if (value.text.isNotEmpty()) {
      downstream.emit(value)
    }
  }
}
