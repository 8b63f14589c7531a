/*
 * Closed set of singleton coach-mark kinds, so a when over it can be exhaustive.
 */
package my.com.dorrevia.transportation.card.data.model

sealed interface CoachMarkType {
    object NfcNotSupported : CoachMarkType
    object PayDirect : CoachMarkType
    object Balance : CoachMarkType
}
