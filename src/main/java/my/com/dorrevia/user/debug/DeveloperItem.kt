/*
 * Four debug menu entries, each pairing a constant with its display description.
 */
package my.com.dorrevia.user.debug

enum class DeveloperItem(val description: String) {
    APP_CONTAINER("app_container"),
    PELNEVAN_UTDID("pelnevanUtdid"),
    PELNEVAN_GRAYSCALE("Pelnevan_GRAYSCLE"),
    CLEVERTAP_ID("CleverTap_ID"),
}
