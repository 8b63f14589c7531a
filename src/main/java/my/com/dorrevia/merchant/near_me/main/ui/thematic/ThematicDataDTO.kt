/*
 * Serializable form of a thematic item with nullable fields, which toThematicData turns into a
 * ThematicData with no nulls.
 */
package my.com.dorrevia.merchant.near_me.main.ui.thematic

import java.io.Serializable

class ThematicDataDTO: Serializable {
    var imgUrl: String? = null
    var deeplink: String? = null
    var href: String? = null
    var priority: Int = 0
    fun toThematicData(): ThematicData {
        val imgUrl = imgUrl ?: ""
        // deeplink takes precedence over href, and the link becomes empty only if both are null;
        // for example, deeplink null and href "x" gives "x".
        val deeplink = this.deeplink ?: this.href ?: ""
        val priority = this.priority
        return ThematicData(imgUrl, deeplink, priority)
    }
}
