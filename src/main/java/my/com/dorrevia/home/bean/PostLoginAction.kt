/*
 * Serializable post-login action holding type, display and deeplink strings, plus constants naming
 * the known type and display values.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class PostLoginAction : Serializable {
    var type: String? = null
    var display: String? = null
    var deeplink: String? = null

    companion object {
        const val TYPE_REDIRECT = "redirect"
        const val TYPE_DISPLAY = "display"

        const val DISPLAY_SUGGEST_PIN_CHANGE = "SUGGEST_PIN_CHANGE"
    }
}
