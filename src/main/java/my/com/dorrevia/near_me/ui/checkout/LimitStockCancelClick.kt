/*
 * Reports the limit-stock cancel click to CheckoutTracker; being suspend, it runs inside a
 * coroutine.
 */
package my.com.dorrevia.near_me.ui.checkout

internal suspend fun limitStockCancelClick() {
    CheckoutTracker.onLimitStockCancelClick()
}
