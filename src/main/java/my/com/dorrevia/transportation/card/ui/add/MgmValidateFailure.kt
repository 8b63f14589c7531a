/*
 * Referral-code validation failures. Other carries the default message for statuses that are not
 * mapped.
 */
package my.com.dorrevia.transportation.card.ui.add

sealed interface MgmValidateFailure {
    object RateLimit : MgmValidateFailure
    object WeakNetwork : MgmValidateFailure
    object InvalidCode : MgmValidateFailure
    data class Other(val message: String?) : MgmValidateFailure
}
