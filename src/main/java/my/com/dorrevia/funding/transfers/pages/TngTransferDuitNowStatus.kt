/*
 * Holds shared constants for the DuitNow transfer pages, such as intent extra keys and a deep-link
 * path. It also holds two mutable process-wide fields, redirectUrl and thirdPart, that any caller
 * can set and read.
 */
package my.com.dorrevia.funding.transfers.pages

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal object TngTransferDuitNowStatus {
    const val TYPE_CARD_CCRD_CODE = "CCRD"
    val duitnowTransferPath = "tngdwallet://client/dl/transfer/duitnow"
    var redirectUrl: String? = null
    var thirdPart: String? = null
    const val SOURCE = "source"
    const val REDIRECT_URL = "redirectUrl"
    const val EXTRA_INTENT_RESULT_STATE = "extra_intent_result_state"
    const val CLEVER_TOP = "clearTop"
}
