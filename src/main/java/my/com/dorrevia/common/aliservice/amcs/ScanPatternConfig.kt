/*
 * Pairs an optional operation type with an optional list of regex strings.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable
import java.util.ArrayList

class ScanPatternConfig : Serializable {
    var operationType: String? = null
    var regex: ArrayList<String>? = null
}
