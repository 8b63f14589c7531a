/*
 * Serializable entry of the yield result list, holding one nullable yield rate string.
 */
package my.com.dorrevia.home.task

import java.io.Serializable

class FinYieldDTO: Serializable {
    var yieldRate: String? = null
}
