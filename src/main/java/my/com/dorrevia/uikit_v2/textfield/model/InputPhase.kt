/*
 * The three focus and content phases a text field can be in.
 */
package my.com.dorrevia.uikit_v2.textfield.model

internal enum class InputPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
