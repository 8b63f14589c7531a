/*
 * Lists the three chip states that getChipsColors selects colors by.
 */
package my.com.dorrevia.uikit_v2.chips.model

enum class ChipsState {
    Active, Default, Disable
}
