package my.com.dorrevia.payment.consolidated

/**
 * The receive tab shows its banner.
 */
object ActionReceiveBannerShow : HomeComposeBannerShowEvent
