/*
 * Serializable group of gift themes sharing a default message and name.
 */
package my.com.dorrevia.funding.gifting.data

import java.io.Serializable

class GiftThemeCategory : Serializable {

    var defaultMessage: String? = null

    var name: String? = null

    var themes: List<GiftTheme> = listOf()
}
