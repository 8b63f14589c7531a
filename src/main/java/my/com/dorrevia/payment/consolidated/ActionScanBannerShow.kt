package my.com.dorrevia.payment.consolidated

/**
 * The scan tab shows its banner with these logos.
 */
class ActionScanBannerShow(val list: List<String>) : HomeComposeBannerShowEvent
