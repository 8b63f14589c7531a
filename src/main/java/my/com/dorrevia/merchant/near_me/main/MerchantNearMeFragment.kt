package my.com.dorrevia.merchant.near_me.main

/**
 * Argument key under which the route passed to newInstance is stored.
 */
const val EXTRA_DEEPLINK_DESTINATION = "route_destination"

const val NEAR_ME_DISCOVERY_DIALOG_TAG = "reviewDialog"
