/*
 * Returns navigateRewardPage bound to this delegate, so callers can invoke it later without
 * holding the delegate.
 */
package my.com.dorrevia.promo.ui

internal fun PaymentSuccessPromoPageDelegate.setMultiplierBannerNavigate(): () -> Unit = this::navigateRewardPage
