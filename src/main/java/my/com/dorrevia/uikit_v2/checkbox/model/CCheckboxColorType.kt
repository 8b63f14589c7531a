/*
 * Names the light and dark color variants for a checkbox.
 */
package my.com.dorrevia.uikit_v2.checkbox.model

enum class CCheckboxColorType {
    LIGHT, DARK
}
