package my.com.dorrevia.home.viewmodel.popup

/**
 * Interface for all home page popups with suspending logic.
 * Each popup implementation is responsible for:
 * 1. Evaluating whether it should be shown (asynchronously)
 * 2. Checking lifecycle state
 * 3. Managing its own shown state
 */
interface IHomePopup {
    /**
     * Shows the popup if conditions are met.
     * This method is suspendable to allow for asynchronous condition checks.
     * The implementation should handle:
     * - Checking if the popup needs to be shown (via needToShow)
     * - Waiting for activity to resume
     * - Marking the popup as shown
     * - Displaying the popup if needed
     */
    suspend fun showPopup()
}
