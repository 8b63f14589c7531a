/*
 * Holds one popup request with its type, host activity, fallback fragment manager, creation time,
 * mutable state and optional payload. The mark methods change state in place and return this same
 * item for chaining.
 */
package my.com.dorrevia.home.ui.popup.model

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

data class DialogItem(
    val type: DialogType,
    val activity: FragmentActivity,
    val fragmentManager: FragmentManager,
    val timestamp: Long = System.currentTimeMillis(),
    var state: DialogItemState = DialogItemState.READY,
    var data: Any? = null
) : Comparable<DialogItem> {

    val isCancelled: Boolean get() = state == DialogItemState.CANCELLED
    val isReady: Boolean get() = state == DialogItemState.READY
    val isWaiting: Boolean get() = state == DialogItemState.WAITING
    val isWaitingBlocking: Boolean get() = state == DialogItemState.WAITING_BLOCKING

    fun markWaiting(): DialogItem = apply { state = DialogItemState.WAITING }
    /**
     * Always overwrites data, so calling without an argument clears any earlier payload to null.
     */
    fun markReady(data: Any? = null): DialogItem = apply {
        state = DialogItemState.READY
        this.data = data
    }
    fun markCancelled(): DialogItem = apply { state = DialogItemState.CANCELLED }
    fun markWaitingBlocking(): DialogItem = apply { state = DialogItemState.WAITING_BLOCKING }

    override fun compareTo(other: DialogItem): Int {
        // A lower DialogType ordinal sorts first, so LOCATION_PERMISSION precedes any coach mark;
        // items of the same type fall back to creation time.
        if (this.type.ordinal != other.type.ordinal) {
            return this.type.ordinal.compareTo(other.type.ordinal)
        }
        return this.timestamp.compareTo(other.timestamp)
    }
}
