/*
 * Serializable pair of a rule type and its regex list, both mutable.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

class FilterRule: Serializable {
    var type: String? = null
    var regex: List<String> = emptyList()

}
