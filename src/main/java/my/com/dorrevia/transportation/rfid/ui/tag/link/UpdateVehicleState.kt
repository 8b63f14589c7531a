package my.com.dorrevia.transportation.rfid.ui.tag.link

/**
 * Update vehicles UI state.
 */
sealed interface UpdateVehicleState {
    /**
     * Success state
     */
    object Success : UpdateVehicleState

    /**
     * Failure state
     */
    data class Failure(val errorState: ActivateTagFailureState) : UpdateVehicleState

    /**
     * Loading state
     */
    object Loading : UpdateVehicleState
}
