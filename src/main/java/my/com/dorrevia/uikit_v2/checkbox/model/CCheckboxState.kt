package my.com.dorrevia.uikit_v2.checkbox.model

/**
 * Sealed so every when over it must handle Enabled, Disabled and Error.
 */
sealed class CCheckboxState {
    /**
     * Enabled state for checkbox
     */
    object Enabled : CCheckboxState()

    /**
     * Disabled state for checkbox
     */
    object Disabled : CCheckboxState()

    /**
     * Error state for checkbox
     */
    object Error : CCheckboxState()
}
