/*
 * Three singleton states, so a when over NfcState can be exhaustive without an else branch.
 */
package my.com.dorrevia.payment.api.tpa.state

sealed interface NfcState {
    data object Idle : NfcState
    data object Processing : NfcState
    data object Timeout : NfcState
}
