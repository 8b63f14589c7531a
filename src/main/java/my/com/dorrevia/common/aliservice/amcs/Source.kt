/*
 * A three-value enum that tags an origin as HOME, CBH or OTHER.
 */
package my.com.dorrevia.common.aliservice.amcs

import java.io.Serializable

enum class Source : Serializable {
     HOME, CBH, OTHER
}
