/*
 * Parsed notification config; by default it has no visibility rule and an empty product list.
 */
package my.com.dorrevia.user.model.preferencesetting

data class NotificationConfig(
    var visibleControl: String? = null,
    var productLevelControl: List<ProductLevelControl> = listOf()
)
