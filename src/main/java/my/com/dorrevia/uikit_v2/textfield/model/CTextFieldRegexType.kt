package my.com.dorrevia.uikit_v2.textfield.model

/**
 * Define a text field regex types
 */
sealed class CTextFieldRegexType {
    /**
     * None regex
     */
    object NONE : CTextFieldRegexType()

    /**
     * Will only allow alphabets and numbers
     */
    object AlphaNumeric : CTextFieldRegexType()
}
