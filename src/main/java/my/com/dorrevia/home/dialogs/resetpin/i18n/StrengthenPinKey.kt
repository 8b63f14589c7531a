/*
 * Holds the translation keys for the stronger-PIN popup texts, each formed by appending a suffix
 * to the shared homepage.stronger_pin.popup prefix.
 */
package my.com.dorrevia.home.dialogs.resetpin.i18n

/**
 * I18N keys for [StrengthenPinFragment]
 */
class StrengthenPinKey {
    companion object {
        private const val BASE_KEY = "homepage.stronger_pin.popup"

        const val TITLE = "$BASE_KEY.title"

        const val DESCRIPTION = "$BASE_KEY.message"

        const val CHANGE_PIN = "$BASE_KEY.button.change_pin"

        const val LATER = "$BASE_KEY.button.later"
    }
}
