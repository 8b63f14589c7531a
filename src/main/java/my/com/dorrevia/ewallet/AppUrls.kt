package my.com.dorrevia.ewallet

import my.com.dorrevia.common.ClientHelper

/**
 * The app's fixed web pages, under the build's web base URL (read when asked, so after start).
 */
object AppUrls {

    /** The general terms and conditions page (fallback when the config names none). */
    val TC_URL: String
        get() = ClientHelper.getTngBuildConfig().webBaseUrl + "s/tc_pages/tc.html"
}
