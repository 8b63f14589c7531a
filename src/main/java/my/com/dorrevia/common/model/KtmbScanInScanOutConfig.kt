/*
 * Immutable scan-in/scan-out settings whose defaults mean the switch is off and there is no terms
 * link.
 */
package my.com.dorrevia.common.model

data class KtmbScanInScanOutConfig(
    val isSwitchOn: Boolean = false,
    val tncUrl: String = ""
) {
    val isShowingTnc: Boolean
        get() = isSwitchOn && tncUrl.isNotBlank()
}
