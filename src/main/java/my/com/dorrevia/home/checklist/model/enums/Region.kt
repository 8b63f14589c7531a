/*
 * Two regions used to decide which checklist types are available.
 */
package my.com.dorrevia.home.checklist.model.enums

enum class Region() {
    MALAYSIA,
    CROSS_BORDER
}
