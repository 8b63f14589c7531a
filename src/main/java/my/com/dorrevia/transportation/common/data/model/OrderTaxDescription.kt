/*
 * Serializable tax details; every field, rate included, is a nullable String.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderTaxDescription : Serializable {
    var code: String? = null
    var name: String? = null
    var rate: String? = null
}
