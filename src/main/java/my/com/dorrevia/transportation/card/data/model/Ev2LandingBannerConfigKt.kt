/*
 * Defaults used by Ev2LandingBannerConfig when the banner link, width or height is null.
 */
@file:JvmName("Ev2LandingBannerConfigKt")

package my.com.dorrevia.transportation.card.data.model

const val DEFAULT_BANNER_LINK = "tngdwallet://client/dl/mpEkycCheck?mpid=2171020140210123"
const val DEFAULT_BANNER_WIDTH = "844"
const val DEFAULT_BANNER_HEIGHT = "285"
