package my.com.dorrevia.common.security.wifi

import android.net.wifi.WifiInfo

/**
 * Represents the different security types of a Wi-Fi network.
 * This is the App's internal, stable model.
 *
 * @param name A user-friendly string representing the Wi-Fi security type.
 */
enum class WifiSecurityType(name: String) {
    OPEN("Open"),
    WEP("WEP"),
    WPA2("WPA2"),
    WPA3("WPA3"),
    OWE("OWE"),
    EAP("EAP"),
    WPA3_ENTERPRISE("WPA3-Enterprise"),
    WPA3_ENTERPRISE_192_BIT("WPA3-Enterprise 192-bit"),
    DPP("DPP"),
    OSEN("OSEN"),
    PASSPOINT_R1_R2("Passpoint R1/R2"),
    PASSPOINT_R3("Passpoint R3"),
    WAPI_CERT("WAPI-CERT"),
    WAPI_PSK("WAPI-PSK"),
    UNKNOWN("Unknown")
    ;

    companion object {
        /**
         * Converts the Android system's [WifiInfo.getCurrentSecurityType] value
         * to the App's internal [WifiSecurityType]. This acts as an adaptation layer
         * to protect the rest of the code from Android SDK changes.
         */
        fun fromWifiInfoSecurityType(securityType: Int): WifiSecurityType {
            // Mapping is many-to-one only through else: any value not listed, including constants
            // added in later SDKs, becomes UNKNOWN, which the detector neither warns nor allows.
            return when (securityType) {
                WifiInfo.SECURITY_TYPE_OPEN -> OPEN
                WifiInfo.SECURITY_TYPE_WEP -> WEP
                // PSK maps to WPA2 and SAE maps to WPA3; WPA3 transition-mode networks report
                // whichever of these was negotiated.
                WifiInfo.SECURITY_TYPE_PSK -> WPA2
                WifiInfo.SECURITY_TYPE_EAP -> EAP
                WifiInfo.SECURITY_TYPE_SAE -> WPA3
                WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE_192_BIT -> WPA3_ENTERPRISE_192_BIT
                WifiInfo.SECURITY_TYPE_OWE -> OWE
                WifiInfo.SECURITY_TYPE_WAPI_PSK -> WAPI_PSK
                WifiInfo.SECURITY_TYPE_WAPI_CERT -> WAPI_CERT
                WifiInfo.SECURITY_TYPE_EAP_WPA3_ENTERPRISE -> WPA3_ENTERPRISE
                WifiInfo.SECURITY_TYPE_OSEN -> OSEN
                WifiInfo.SECURITY_TYPE_PASSPOINT_R1_R2 -> PASSPOINT_R1_R2
                WifiInfo.SECURITY_TYPE_PASSPOINT_R3 -> PASSPOINT_R3
                WifiInfo.SECURITY_TYPE_DPP -> DPP
                else -> UNKNOWN
            }
        }
    }
}
