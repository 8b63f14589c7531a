/*
 * Groups SIM identifiers; each defaults to an empty string, never null.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

data class SimCardInfo (
    val imei: String = "",
    val imsi: String = "",
    val subscriptionId: String = "",
    val iccId: String = ""
)
