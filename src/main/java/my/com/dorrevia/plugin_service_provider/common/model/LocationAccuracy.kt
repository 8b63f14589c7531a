/*
 * Four accuracy levels shared by location requests and location responses.
 */
package my.com.dorrevia.plugin_service_provider.common.model

enum class LocationAccuracy {
    HIGH,
    BALANCED,
    LOW_POWER,
    PASSIVE
}
