package my.com.dorrevia.merchant.near_me.shops.data.source.local

/**
 * Log tag for this data source's messages.
 */
private const val TAG = "ShopLocalRepository"
