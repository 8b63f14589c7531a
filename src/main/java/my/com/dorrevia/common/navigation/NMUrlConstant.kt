/*
 * Holds the voucher listing address, built lazily on first access from the configured web base
 * URL.
 */
package my.com.dorrevia.common.navigation

import my.com.dorrevia.common.ClientHelper

object NMUrlConstant {

    val VOUCHER_LISTING_URL: String by lazy {
        "${ClientHelper.tngBuildConfig.webBaseUrl}s/loyalty/index.html#/collections"
    }
}
