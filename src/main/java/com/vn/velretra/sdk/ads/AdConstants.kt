/*
 * Shared internal ad values: the config file name, the two ad unit type codes, banner slider
 * defaults, and the touch-release and GAM load timeouts.
 */
package com.vn.velretra.sdk.ads

internal object AdConstants {

    const val AD_CONFIG_FILE = "ad_banner_config"

    // Ad unit
    const val GAM_AD_UNIT = 1
    const val CLEVER_TAP_AD_UNIT = 2

    // Banner slider
    const val DEFAULT_AUTO_SCROLL_INTERVAL_MS = 3000L
    const val DEFAULT_SPACE_BETWEEN_ITEMS_DP = 10
    const val DEFAULT_BANNER_PADDING_START_DP = 10
    const val DEFAULT_PERCENT_NEXT_ITEM_VISIBLE = 20

    // Timeout
    const val TOUCH_RELEASE_DELAY_MS = 200L
    const val DEFAULT_GAM_LOAD_TIMEOUT_MS = 3000L
}
