/*
 * Holds one constant key name for the home-page GAM banner.
 */
package com.vn.velretra.sdk.ads

object AdsConfig {
    const val GAM_HOME_PAGE_KEY = "homepageGAMbanner"

}
