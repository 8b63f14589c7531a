/*
 * Describes how text field input is checked: a regex type plus an optional minimum and maximum
 * character count, built through the companion's factory functions.
 */
package my.com.dorrevia.uikit_v2.textfield.model

data class TextFieldValidation(
    val regexType: CTextFieldRegexType,
    val minCharacterCount: Int? = null,
    val maxCharacterCount: Int? = 50
) {
    companion object {
        /**
         * Unlike the constructor, maxCharacterCount defaults to null here, so customValidation()
         * with no arguments gives NONE with both counts null.
         */
        fun customValidation(
            regexType: CTextFieldRegexType = CTextFieldRegexType.NONE,
            minCharacterCount: Int? = null,
            maxCharacterCount: Int? = null
        ): TextFieldValidation {
            return TextFieldValidation(
                regexType = regexType,
                minCharacterCount = minCharacterCount,
                maxCharacterCount = maxCharacterCount
            )
        }

        /**
         * Keeps the constructor defaults: min null, max 50.
         */
        fun alphaNumericValidation(): TextFieldValidation {
            return TextFieldValidation(regexType = CTextFieldRegexType.AlphaNumeric)
        }

        fun defaultValidation(): TextFieldValidation {
            return TextFieldValidation(
                regexType = CTextFieldRegexType.AlphaNumeric,
                minCharacterCount = 0,
                maxCharacterCount = 50
            )
        }

        /**
         * maxCharacterCount still comes out as 50 from the constructor default.
         */
        fun noValidation(): TextFieldValidation {
            return TextFieldValidation(regexType = CTextFieldRegexType.NONE)
        }
    }
}
