package my.com.dorrevia.payment.consolidated

/**
 * Marker for the banner content each consolidated tab shows.
 */
interface HomeConsolidatedBannerEvent
