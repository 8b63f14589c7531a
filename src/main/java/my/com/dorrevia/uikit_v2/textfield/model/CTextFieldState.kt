package my.com.dorrevia.uikit_v2.textfield.model

/**
 * Define a text field types
 */
sealed class CTextFieldState {

    /**
     * Default State
     */
    object Default : CTextFieldState()

    /**
     * Error State
     */
    data class Error(val supportingText: String, val needDefaultErrorText: Boolean = true) : CTextFieldState()

    /**
     * Success State
     */
    object Success : CTextFieldState()

    /**
     * Disabled State
     */
    object Disabled : CTextFieldState()

    /**
     * Loading State
     */
    object Loading : CTextFieldState()

    /**
     * Pending State
     */
    object Pending : CTextFieldState()

    /**
     * DropDown State
     */
    object DropDown : CTextFieldState()

    /**
     * Disabled, Loading and DropDown all count as not enabled; Error, Success, Pending and Default
     * count as enabled. Being a member extension, it can only be called where a CTextFieldState is
     * the receiver in scope.
     */
    internal fun CTextFieldState.isNotDisabled(): Boolean = this != Disabled && this != Loading && this != DropDown
}
