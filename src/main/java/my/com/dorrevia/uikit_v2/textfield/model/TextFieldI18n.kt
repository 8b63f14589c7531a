/*
 * Translation keys for the text field's validation error messages.
 */
package my.com.dorrevia.uikit_v2.textfield.model

const val I18N_TEXT_FIELD_ALPHANUMERIC_ONLY_ERROR = "textfield.alphanumeric.error"
const val I18N_TEXT_FIELD_CHARACTER_LIMIT_ERROR = "textfield.character.limit.error"
const val I18N_TEXT_FIELD_SPECIAL_CHARACTER_ERROR = "textfield.special.character.error"
const val I18N_TEXT_FIELD_INPUT_INVALID_ERROR = "textfield.input.invalid.error"
