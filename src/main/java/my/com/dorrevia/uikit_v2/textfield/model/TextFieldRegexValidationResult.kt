/*
 * Bundles a validation outcome: the resulting state, the text and whether to return it.
 */
package my.com.dorrevia.uikit_v2.textfield.model

internal data class TextFieldRegexValidationResult(
    val textFieldState: CTextFieldState,
    val textToBeReturn: String,
    val canReturnText: Boolean
)
