/*
 * Reports the limit-stock update click to CheckoutTracker; being suspend, it runs inside a
 * coroutine.
 */
package my.com.dorrevia.near_me.ui.checkout

internal suspend fun limitStockUpdateClick() {
    CheckoutTracker.onLimitStockUpdateClick()
}
