/*
 * Validates the card delivery form fields: both address lines, city, email, mobile number,
 * postcode, receiver name and state. Each validator hands the raw value, a negated StringUtils
 * rule and callbacks to the shared validateInput helper, and returns that helper's Boolean.
 * Results are reported only through the caller's updateInputState callback; its needUpdate flag is
 * true in the trailing lambda and false elsewhere, except for validateAddress2. The mobile and
 * postcode rules depend on a country code, with "SGP" handled apart.
 */
package my.com.dorrevia.transportation.card.ui.order.processor

import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.ewallet.library.utils.InputState
import my.com.dorrevia.ewallet.library.utils.validateInput

/**
 * "MYS" and every unlisted country use the Malaysian check with at least 9 characters. "SGP" uses
 * the Singapore check with at least 8, so an 8-character number that passes
 * isMobileNumberSingapore is accepted only when country is "SGP".
 */
fun String.isMobileNumberValid(country: String): Boolean = when {
    country == "MYS" -> StringUtils.isMobileNumberMalaysia(this) && this.length >= 9
    country == "SGP" -> StringUtils.isMobileNumberSingapore(this) && this.length >= 8
    else -> StringUtils.isMobileNumberMalaysia(this) && this.length >= 9
}

fun validateAddress1(
    address1: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    address1,
    { s: String -> !StringUtils.isAddress(s, 50) },
    { updateInputState(it, false) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

/**
 * Unlike the other validators, the second callback ignores the state it receives and always
 * reports InputState.Valid with needUpdate true.
 */
fun validateAddress2(
    address2: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    address2,
    { s: String -> !StringUtils.isAddress(s, 50) },
    { updateInputState(InputState.Valid, true) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

fun validateCity(
    city: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    city,
    { s: String -> !StringUtils.isAlphaNumericWithSpace(s) },
    { updateInputState(it, false) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

fun validateEmail(
    email: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    email,
    { s: String -> !StringUtils.isEmail(s) },
    { updateInputState(it, false) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

fun validateMobileNumber(
    mobileNumber: String?,
    country: String,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    mobileNumber,
    { s: String -> !s.isMobileNumberValid(country) },
    { updateInputState(it, false) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

/**
 * Both numeric arguments come from the country: "SGP" gives 6, while any other value, including
 * null, falls to the else branch and then to 5. For example, country "SGP" calls isNumeric(s, 6,
 * 6).
 */
fun validatePostcode(
    postcode: String?,
    country: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    postcode,
    { s: String ->
        !StringUtils.isNumeric(
            s,
            when (country) {
                "SGP" -> {
                    6
                }
                else -> null
            } ?: 5,
            when (country) {
                "SGP" -> {
                    6
                }
                else -> null
            } ?: 5,
        )
    },
    { updateInputState(it, false) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

/**
 * The rule ignores its lambda argument and checks the outer name parameter directly.
 */
fun validateReceiverName(
    name: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(
    name,
    { !StringUtils.isFullName(name) },
    { updateInputState(it, false) },
    { updateInputState(it, false) },
) {
    updateInputState(it, true)
}

/**
 * No rule is passed here, only one state callback and the trailing one, so the outcome rests
 * entirely on validateInput's behaviour for that overload.
 */
fun validateState(
    state: String?,
    updateInputState: (InputState, needUpdate: Boolean) -> Boolean,
): Boolean = validateInput(state, { updateInputState(it, false) }) {
    updateInputState(it, true)
}
