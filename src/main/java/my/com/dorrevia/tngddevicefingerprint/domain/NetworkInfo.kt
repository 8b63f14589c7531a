/*
 * Holds a device's carrier, SIM and connection details as strings and flattens them through toMap
 * into a map keyed by short "AN" codes.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

data class NetworkInfo(
    val imei: String,
    val imsi: String,
    val isp: String,
    val accessWirelessNetType: String,
    val rssi: String,
    val ipAddress: String,
    val mobileCountryCode: String,
    val mobileNetworkCode: String,
    val ssid: String,
    val simCardSubscriptionId: String,
    val iccid: String
) : IConvertToMap {
    override fun toMap(): Map<String, String> {
        // A new map is built on every call, holding exactly eleven entries.
        val res = mutableMapOf<String, String>()
        res["AN1"] = imei
        res["AN2"] = imsi
        res["AN3"] = isp
        res["AN4"] = accessWirelessNetType
        res["AN6"] = rssi
        res["AN7"] = ipAddress
        // Keys do not follow constructor order: ssid goes to AN8, country code to AN9, network
        // code to AN10.
        res["AN8"] = ssid
        res["AN9"] = mobileCountryCode
        res["AN10"] = mobileNetworkCode
        res["AN11"] = simCardSubscriptionId
        res["AN12"] = iccid
        return res
    }
}
