/*
 * Holds secure WebView settings read by Gson. A missing key keeps its default: downloads and JS
 * APIs disabled, menu enabled with no items, and a whitelist of regexes that each match a domain
 * and its subdomains.
 */
package my.com.dorrevia.webView.security

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class SecurityWebviewConfigBean {
    @SerializedName("downloadDisabled")
     var downloadDisabled: Boolean = true
    @SerializedName("menuEnabled")
     var menuEnabled: Boolean = true
    @SerializedName("downloadRegex")
     var downloadRegex: String = ""
    @SerializedName("jsapiDisabled")
     var jsapiDisabled: Boolean = true
    @SerializedName("jsapiWhitelistDomains")
     var jsapiWhitelistDomains: List<String> = listOf("(.+?\\.)?walletcorp\\.example", "(.+?\\.)?walletbrand\\.example", "(.+?\\.)?wcorp\\.example", "(.+?\\.)?walletbrand-app\\.example")
    @SerializedName("menuItems")
     var menuItems: List<MenuItem> = emptyList()

}
