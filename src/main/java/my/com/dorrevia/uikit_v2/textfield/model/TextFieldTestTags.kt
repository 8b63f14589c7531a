/*
 * Holds one string tag for each part of a text field, all empty by default, so callers set only
 * the tags they need.
 */
package my.com.dorrevia.uikit_v2.textfield.model

data class TextFieldTestTags(
    val textField: String = "",
    val label: String = "",
    val leadingIcon: String = "",
    val trailingIcon: String = "",
    val trailingText: String = "",
    val prefix: String = "",
    val suffix: String = "",
    val supportingIcon: String = "",
    val supportingText: String = "",
    val characterCount: String = "",
    val loading: String = ""
)
