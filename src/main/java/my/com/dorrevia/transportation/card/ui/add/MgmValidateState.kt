/*
 * Models a referral-code check as loading, succeeded with the code, or failed with an error state.
 */
package my.com.dorrevia.transportation.card.ui.add

sealed interface MgmValidateState {
    object Loading : MgmValidateState

    data class Success(val referralCode: String) : MgmValidateState

    data class Failure(val errorState: MgmValidateFailure) : MgmValidateState
}
