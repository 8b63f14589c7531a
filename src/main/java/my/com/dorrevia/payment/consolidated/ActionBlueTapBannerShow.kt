package my.com.dorrevia.payment.consolidated

/**
 * The BlueTap tab shows its banner.
 */
object ActionBlueTapBannerShow : HomeComposeBannerShowEvent
