/*
 * Picks plain input or password input for a text field.
 */
package my.com.dorrevia.uikit_v2.textfield.model

enum class CTextFieldType {
    STANDARD,
    PASSWORD;
}
