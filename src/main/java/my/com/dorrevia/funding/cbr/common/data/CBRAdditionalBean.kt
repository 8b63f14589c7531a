/*
 * Serializable option entry with a description, a translation key, display text and an id.
 */
package my.com.dorrevia.funding.cbr.common.data

import java.io.Serializable

class CBRAdditionalBean : Serializable {
    var description: String? = null
    var multilingualKey: String? = null
    var showAbleText: String? = null
    var staticId: String? = null
}
