/*
 * Lists button states as objects under three sealed tiers, so a when over CButtonState can cover
 * every case without an else branch.
 */
package my.com.dorrevia.uikit_v2.button.model

sealed class CButtonState {
    sealed class Primary : CButtonState() {
        object Active : Primary()
        object Alert : Primary()
        object Disabled : Primary()
    }

    sealed class Secondary : CButtonState() {
        object Active : Secondary()
        object Alert : Secondary()
        object Disabled : Secondary()
    }

    /**
     * Only Tertiary splits its active state, into blue and grey variants.
     */
    sealed class Tertiary : CButtonState() {
        object ActiveBlue : Tertiary()
        object ActiveGrey : Tertiary()
        object Alert : Tertiary()
        object Disabled : Tertiary()
    }
}
