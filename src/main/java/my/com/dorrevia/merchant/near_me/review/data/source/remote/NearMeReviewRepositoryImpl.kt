package my.com.dorrevia.merchant.near_me.review.data.source.remote

/**
 * Marker text for a feature the service reports as not supported.
 */
private const val FEATURE_NOT_SUPPORTED = "FEATURE_NOT_SUPPORTED"
