/*
 * Serializable pairing of a RedirectType with a URL, defaulting to SPEND_TRACKER.
 */
package my.com.dorrevia.home.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class RedirectUrl : Serializable {
    var id: RedirectType = RedirectType.SPEND_TRACKER
    var url: String = ""
}
