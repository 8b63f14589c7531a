/*
 * Enumerates service kinds, each carrying the string value that identifies it, such as "mailTo".
 */
package my.com.dorrevia.common.h5.bridge

enum class ServiceType(val value: String) {
    SYSTEM_SETTING("systemSetting"),
    APP_SETTING("appSetting"),
    LOCATION_SETTING("locationSetting"),
    EMAIL("mailTo"),
    TEL("tel"),
    SMS("sms"),
    APP_STORE("appStore"),
}
