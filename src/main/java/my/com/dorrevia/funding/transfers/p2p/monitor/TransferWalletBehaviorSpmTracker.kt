/*
 * Sends contact-sync timing events through EventTrack.behaviour, each carrying the local contact
 * count and a duration. The final result is reported under SYNC_RESULT as it stands. Progress
 * events append the step name after a dot, so every step gets its own id under that prefix and can
 * be told apart from the result.
 */
package my.com.dorrevia.funding.transfers.p2p.monitor

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

@StabilityInferred(parameters = 1)
internal class TransferWalletBehaviorSpmTracker {
    internal companion object SpmId {
        private const val SYNC_RESULT = "TNGAPP.TRANSFER.SYNC.RESULT"

        fun syncLocalContactCompleted(size: Int, duration: Long) {
            EventTrack.behaviour(
                EventReportItem(
                    spmId = SYNC_RESULT, appData = mapOf(
                        "localContactSize" to size,
                        "duration" to duration
                    )
                )
            )
        }

        fun syncLocalContactProgress(step: String, size: Int, duration: Long) {
            EventTrack.behaviour(
                EventReportItem(
                    spmId = "$SYNC_RESULT.${step}", appData = mapOf(
                        "localContactSize" to size,
                        "duration" to duration
                    )
                )
            )
        }
    }
}
