/*
 * Holds a top-up outcome as a plain string, with the companion constants as its expected values.
 */
package my.com.dorrevia.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TopupResultEvent {
    companion object{
        const val TOPUP_RESULT_STATUS_SUCCESS = "success"
        const val TOPUP_RESULT_STATUS_PENDING = "pending"
        const val TOPUP_RESULT_STATUS_FAILURE = "failure"
    }

    /**
     * Nothing limits this to the three constants, and it stays null until set.
     */
    var status : String? = null
}
