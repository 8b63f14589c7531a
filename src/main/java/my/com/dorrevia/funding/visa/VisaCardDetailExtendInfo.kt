/*
 * Extra card details kept as one string field.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

class VisaCardDetailExtendInfo : Serializable {
    var test: String = ""
}
