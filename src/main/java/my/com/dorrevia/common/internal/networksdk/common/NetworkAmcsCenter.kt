/*
 * Reads the rd_api_migration gray-scale switch through isGrayScaleOpen afresh on every access,
 * with no caching.
 */
package my.com.dorrevia.common.internal.networksdk.common

import my.com.dorrevia.common.aliservice.amcs.isGrayScaleOpen

object NetworkAmcsCenter {
    private const val  C_SCAN_B_STATIC: String = "rd_api_migration"

    val isCScanBStaticOpen: Boolean
        get() {
            return C_SCAN_B_STATIC.isGrayScaleOpen()
        }
}
