/*
 * Holds one process-wide mutable flag, isNeedSpm, which starts true.
 */
package my.com.dorrevia.home.services.model

object HomeServiceUtil {
    var isNeedSpm = true
}
