/*
 * Lists the three states a shield icon can take.
 */
package my.com.dorrevia.home.utils

enum class ShieldIconState {
    ENHANCED_ACTIVE,
    ACTIVE,
    INACTIVE
}
