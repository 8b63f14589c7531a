/*
 * Reads the banner cap from the ASAP_Banner_Config remote JSON on every access, and falls back to
 * 5 when the config or key is missing or the lookup throws.
 */
package my.com.dorrevia.home.asap.amcs

import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig

object AsapAmcs {
  private const val DEFAULT_MAX_COUNT = 5
  private const val ASAP_BANNER_CONFIG = "ASAP_Banner_Config"
  private const val ASAP_BANNER_MAX_COUNT_KEY = "maxBannerCount"

  val asapBannerMaxCount: Int
    get() {
      return try {
        getJSONObjectConfig(ASAP_BANNER_CONFIG)
          ?.getInteger(ASAP_BANNER_MAX_COUNT_KEY)
          ?: DEFAULT_MAX_COUNT
      } catch (e: Exception) {
        DEFAULT_MAX_COUNT
      }
    }

}
