package my.com.dorrevia.merchant.near_me.shops.data.source.remote

private const val TAG = "SHOP_PAGING_USE_CASE"

/**
 * Action names that tell a full refresh apart from a refresh caused by a filter change.
 */
const val REFRESH_ACTION = "refresh"
const val FILTER_REFRESH_ACTION = "filter"
