package my.com.dorrevia.funding.gifting.purchase

import android.app.Activity

import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierUiEvent

/**
 * Interface to handle cashier-related errors during the payment process.
 */
interface CashierErrorHandler {

    /**
     * Returns the current [Activity] context for showing error dialogs or navigating.
     */
    fun getActivity(): Activity

    /**
     * Handles unsuccessful cashier results.
     *
     * @param error The event containing failure details.
     */
    fun handleCashierError(error: CashierUiEvent.CashierUnSuccessEvent)

    /**
     * Displays a pending payment status message.
     *
     * @param pending The event containing payment-pending information.
     */
    fun showCashierPending(pending: CashierUiEvent.Pending)

    /**
     * Displays a rate-limit message.
     */
    fun showCashierRateLimit()

    /**
     * Displays a "cooling off" message.
     */
    fun showCoolingOff()

    /**
     * Displays an error message along with a title and error code from the backend.
     *
     * @param message The message to display.
     * @param title The error title for heading.
     * @param errorCode The specific error code from the backend.
     */
    fun showErrorWithBackendMessage(message: String, title: String, errorCode: String)

    /**
     * Fallback error message.
     */
    fun showFallbackError()

    /**
     * Shows a per-transaction limit message for the given type, but only when the grayscale switch
     * is on; otherwise nothing is shown. Takes the limit type string as passed in from the cashier
     * result.
     */
    fun showPerLimitIfGrayscaleOpened(type: String)
}
