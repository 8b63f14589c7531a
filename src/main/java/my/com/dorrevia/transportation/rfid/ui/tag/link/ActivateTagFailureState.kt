/*
 * Separates a rate-limit failure from an error that carries a message.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

sealed interface ActivateTagFailureState {

    object RateLimit : ActivateTagFailureState
    data class Error(val msg: String) : ActivateTagFailureState
}
