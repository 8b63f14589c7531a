/*
 * String key constants for the credit upsell drawer's title, description and its secondary and
 * primary button texts.
 */
package my.com.dorrevia.home.dialogs.credits.i18n

const val TITLE = "gokredit.drawer.title"

const val DESCRIPTION = "gokredit.drawer.description"

const val BTN_NEGATIVE = "gokredit.drawer.button_secondary"

const val BTN_POSITIVE = "gokredit.drawer.button_primary"
