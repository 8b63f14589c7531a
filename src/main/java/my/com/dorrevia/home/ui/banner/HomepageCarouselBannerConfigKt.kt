/*
 * Builds the carousel config from the string that getStringConfig returns for one fixed key, and
 * always returns an object.
 */
@file:JvmName("HomepageCarouselBannerConfigKt")

package my.com.dorrevia.home.ui.banner

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.util.GsonHelper
import my.com.dorrevia.common.util.LogUtils

fun getCarouselBannerConfig(): HomepageCarouselBannerConfig {
    val bannerConfig = getStringConfig("homepage_dynamic_carousel_banner_config")

    return try {
        // A null or empty config string gives the default-valued object without calling Gson.
        val config = if (bannerConfig.isNullOrEmpty()) {
            HomepageCarouselBannerConfig()
        } else {
            GsonHelper.fromJson(
                bannerConfig,
                HomepageCarouselBannerConfig::class.java
            )
        }
        config
    } catch (e: Exception) {
        LogUtils.e("Error parsing carousel banner config: ${e.message}")
        HomepageCarouselBannerConfig()
    }
}
