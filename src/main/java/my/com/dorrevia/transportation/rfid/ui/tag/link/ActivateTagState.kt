/*
 * Tag activation is either loading, successful, or failed with an ActivateTagFailureState reason.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

sealed interface ActivateTagState {

    object Success : ActivateTagState
    object Loading : ActivateTagState
    data class Failure(val errorState: ActivateTagFailureState) : ActivateTagState
}
