/*
 * Reports a checkout buy-now click to CheckoutTracker; as a suspend function, it must be called
 * from a coroutine.
 */
package my.com.dorrevia.near_me.ui.checkout

suspend fun checkoutBuyNowClick() {
    CheckoutTracker.onBuyNowClick()
}
