/*
 * Reports the out-of-stock button click to CheckoutTracker; being suspend, it runs inside a
 * coroutine.
 */
package my.com.dorrevia.near_me.ui.checkout

internal suspend fun outOfStockButtonClick() {
    CheckoutTracker.onOutOfStockButtonClick()
}
