/*
 * Button icon sizes as plain integers; large and medium both equal 16.
 */
package my.com.dorrevia.uikit_v2.button.model

const val BUTTON_ICON_SIZE_LARGE = 16
const val BUTTON_ICON_SIZE_MEDIUM = 16
const val BUTTON_ICON_SIZE_SMALL = 12
