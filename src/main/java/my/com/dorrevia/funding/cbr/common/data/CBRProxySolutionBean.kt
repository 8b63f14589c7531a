/*
 * Proxy bean adding a first flag, timeout, wait time and country code to the base fields.
 */
package my.com.dorrevia.funding.cbr.common.data

import java.io.Serializable

class CBRProxySolutionBean : BaseCBRBean(), Serializable {

    var first: Boolean = false

    var timeOut: Long = 0L

    var waitTime: Long = 0L

    var countryCode: String = ""
}
