package my.com.dorrevia.transportation.rfid.ui.tag.link

/**
 * RFID page UI state.
 */
sealed interface WalletReminderState {
    /**
     * Success state
     */
    data class Success(val hasPendingTollPayment: Boolean) : WalletReminderState

    /**
     * Failure state
     */
    data class Failure(val errorState: ActivateTagFailureState) : WalletReminderState

    /**
     * Loading state
     */
    object Loading : WalletReminderState
}
