/*
 * Reads the share_link_enable JSON config to decide whether sharing is on for the stored mobile
 * number and to build the redirect URL.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.member.provideIMobileInfoStorage

object ShareLinkAmcsCenter {

    fun isShareLinkEnabled(): Boolean {
        // A missing config turns the feature off.
        val jsonObjectConfig = getJSONObjectConfig("share_link_enable") ?: return false

        val identifierFromStorage = provideIMobileInfoStorage().queryMobileNumber()
        val switch = jsonObjectConfig.getString("switch")
        return patternMatching(switch, identifierFromStorage)
    }

    fun getRedirectUrl(): String {
        val jsonObjectConfig = getJSONObjectConfig("share_link_enable") ?: return ""

        val shareLinkConfig = jsonObjectConfig.getString(KEY_REDIRECT_LINK) ?: return ""
        // The relative link is appended to the build's base URL; a missing config or key gives an
        // empty string.
        return ClientHelper.getTngBuildConfig().baseUrl + shareLinkConfig
    }
}
