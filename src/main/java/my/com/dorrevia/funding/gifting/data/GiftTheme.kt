/*
 * Serializable gift theme that holds display values for a theme.
 */
package my.com.dorrevia.funding.gifting.data

import java.io.Serializable

class GiftTheme : Serializable {

    /**
     * id is the only field that can never be null.
     */
    var id: String = ""

    var name: String? = null

    var imageUrl: String? = null

    var backgroundColor: String? = null

    var backgroundImageUrl: String? = null
}
