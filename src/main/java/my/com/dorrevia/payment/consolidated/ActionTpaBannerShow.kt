package my.com.dorrevia.payment.consolidated

/**
 * The pay tab shows its banner.
 */
object ActionTpaBannerShow : HomeComposeBannerShowEvent
