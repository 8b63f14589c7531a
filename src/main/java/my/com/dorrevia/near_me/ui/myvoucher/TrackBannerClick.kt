/*
 * Suspending call that records a banner click through MyVoucherTracker.
 */
package my.com.dorrevia.near_me.ui.myvoucher

suspend fun trackBannerClick() = MyVoucherTracker.onBannerClick()
