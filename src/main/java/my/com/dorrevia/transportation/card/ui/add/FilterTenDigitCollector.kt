/*
 * Collector installed by FilterTenDigitFlow that passes a value on only when its text is exactly
 * 10 characters long.
 */
package my.com.dorrevia.transportation.card.ui.add

import kotlinx.coroutines.flow.FlowCollector

internal class FilterTenDigitCollector(
  private val downstream: FlowCollector<MfgNoFlow>
) : FlowCollector<MfgNoFlow> {

  override suspend fun emit(value: MfgNoFlow) {
    // This counts characters, not digits, so 9 or 11 characters are dropped.
    if (value.text.length == 10) {
      downstream.emit(value)
    }
  }
}
