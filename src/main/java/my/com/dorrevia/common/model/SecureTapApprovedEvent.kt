/*
 * Pairs a verification id with an approval outcome; an event built with no arguments reports
 * Error.
 */
package my.com.dorrevia.common.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class SecureTapApprovedEvent(
    var verifyId: String? = null,
    var state: SecureTapApprovalState = SecureTapApprovalState.Error,
    var errorMessage: String? = null
)
