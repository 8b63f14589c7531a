/*
 * Suspending call that records a page view through MyVoucherTracker.
 */
package my.com.dorrevia.near_me.ui.myvoucher

suspend fun trackPageView() = MyVoucherTracker.onPageView()
