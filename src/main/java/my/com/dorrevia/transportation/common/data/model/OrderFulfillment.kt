/*
 * Serializable, mutable holder of three nullable fulfillment strings, all starting null.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

class OrderFulfillment : Serializable {
    var packageSerialNo: String? = null
    var identityNo: String? = null
    var extendInfo: String? = null
}
