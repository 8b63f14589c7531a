/*
 * Declares one contract for handling a BlueTap error type in a Context, with optional callbacks
 * for positive, negative, back, cancel and settings outcomes.
 */
package my.com.dorrevia.payment.api

import android.content.Context
import my.com.dorrevia.payment.api.tpa.state.BlueTapError

interface IBlueTapErrorExecutor {

    fun handleError(
        context: Context,
        errorType: BlueTapError,
        tag: String,
        positiveEvent: (() -> Unit)? = null,
        negativeEvent: (() -> Unit)? = null,
        backEvent: (() -> Unit)? = null,
        cancelEvent: (() -> Unit)? = null,
        settingsEvent: (() -> Unit)? = null,
    )

}
