package my.com.dorrevia.user.multilang

/**
 * multi-language keys for the pin screens
 */
object PinLanguageKey {

    /**
     * pin verify
     */
    const val PIN_TITLE_ENTER_6_DIGIT_PIN = "pin.title.enter_6_digit_pin"
}
