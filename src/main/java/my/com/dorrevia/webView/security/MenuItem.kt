package my.com.dorrevia.webView.security

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One entry of the secure web view's "more" menu in the SECURE_WEBVIEW_CONFIG config: its id
 * (REFRESH_PAGE, SHARE, COPY_LINK, OPEN_IN_BROWSER, ...) and whether it shows.
 */
@Keep
class MenuItem {
    @SerializedName("id")
    var id: String = ""
    @SerializedName("enabled")
    var enabled: Boolean = false
}
