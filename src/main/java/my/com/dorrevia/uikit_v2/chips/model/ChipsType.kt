/*
 * Lists four chip kinds, with ordinals in declared order from BASE.
 */
package my.com.dorrevia.uikit_v2.chips.model

enum class ChipsType {
    BASE,
    DROPDOWN,
    FILTER,
    FORMAT,
}
