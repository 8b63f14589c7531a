/*
 * States a DialogItem moves between through its mark methods.
 */
package my.com.dorrevia.home.ui.popup.model

enum class DialogItemState {
    READY,
    WAITING,
    WAITING_BLOCKING,
    CANCELLED
}
