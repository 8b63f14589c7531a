/*
 * Sealed set of UI states: the objects are payload-free singletons compared by identity, while the
 * data classes carry a success result or an SdkError.
 */
package my.com.dorrevia.transportation.card.data.model

sealed interface Ev2UiState {

    object StopAnimation : Ev2UiState

    object NetworkLost : Ev2UiState

    object Timeout : Ev2UiState

    object ClosePage : Ev2UiState

    data class Success(
        val successState: Ev2SuccessState,
    ) : Ev2UiState

    data class ProductPurchaseFailed(
        val sdkError: SdkError,
    ) : Ev2UiState

    /**
     * Pairs the failure kind with its SdkError, unlike ProductPurchaseFailed, which holds only the
     * error.
     */
    data class Failed(
        val failedState: Ev2FailedState,
        val sdkError: SdkError,
    ) : Ev2UiState
}
