/*
 * Pairs an input check with the state it produces and an optional rewrite of the new text.
 */
package my.com.dorrevia.uikit_v2.textfield.model

internal data class TextFieldInputPredicate(
    val predicate: (String) -> Boolean,
    val generateState: (String) -> CTextFieldState,
    val filterText: (oldText: String, newText: String) -> String = { _, newText -> newText },
    val canReturnText: Boolean = true,
)
