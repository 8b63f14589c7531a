/*
 * Holds eleven Int colours for one standard text field, one per part, from label and input to
 * cursor.
 */
package my.com.dorrevia.uikit_v2.textfield.model

/**
 * Being a data class, copy() can swap one colour and keep the rest.
 */
data class CStandardTextFieldColor(
    val labelColor: Int,
    val inputColor: Int,
    val indicatorColor: Int,
    val supportingTextColor: Int,
    val supportingLinkTextColor: Int,
    val characterCountColor: Int,
    val leadingColor: Int,
    val trailingColor: Int,
    val prefixColor: Int,
    val suffixColor: Int,
    val cursorColor: Int
)
