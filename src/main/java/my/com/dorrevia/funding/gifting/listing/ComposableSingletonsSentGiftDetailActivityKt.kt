/*
 * Holds a composable lambda that renders SentGiftDetailScreen with a fixed sample state and a
 * callback that does nothing.
 */
package my.com.dorrevia.funding.gifting.listing

import androidx.compose.runtime.Composable

object ComposableSingletonsSentGiftDetailActivityKt {
  /**
   * The state is built from literal values only, so this lambda needs no data source to render the
   * screen.
   */
  internal val lambda_1530612812: @Composable() () -> Unit = {
            val state = SentGiftDetailUiState(
                false, null,
                "Gift", "100", "RMB",
                listOf(
                    "Recipient" to "ALEX TAN",
                    "Gift" to "Reload PIN - RM10",
                    "Date & Time" to "2/09/2021 12:20:00"
                )
            )
            SentGiftDetailScreen(state) {
                // do nothing
            }
        }
}
