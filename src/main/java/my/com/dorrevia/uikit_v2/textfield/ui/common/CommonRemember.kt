/*
 * Builds, and keeps across recompositions with remember, the pieces a text field needs: an ordered
 * list of input checks, the compiled pattern for a regex type, and the colors and text styles for
 * a field state and focus phase. The checks are rebuilt from the receiver's character limits and
 * regex type, and each one pairs a test on the text with the state to report when that test holds.
 * Colors take two steps: rememberTextFieldColor picks a color set by field state, then
 * rememberStandardTextFieldColor picks fields from that set by input phase. Text styles follow the
 * same path, with theme typography first turned into a CTextFieldStyle and then picked from by
 * phase.
 */
package my.com.dorrevia.uikit_v2.textfield.ui.common

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.match
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldColor
import my.com.dorrevia.uikit_v2.textfield.model.CStandardTextFieldTextStyle
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldRegexType
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldState
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldStyle
import my.com.dorrevia.uikit_v2.textfield.model.CTextFieldType
import my.com.dorrevia.uikit_v2.textfield.model.InputPhase
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldInputPredicate
import my.com.dorrevia.uikit_v2.textfield.model.TextFieldValidation
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldColors
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldDisabledColor
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldDropDownColors
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldErrorColors
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldLoadingColors
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldPendingColors
import my.com.dorrevia.uikit_v2.textfield.model.color.CTextFieldSuccessColors
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Returns six predicates in a fixed order: blank, minimum length, maximum length, special
 * characters, regex, then a catch-all that defers to inputValidation. Error text comes from string
 * resources passed through translate, which is why LocalContext is read before the remember block.
 */
@Composable
fun TextFieldValidation.rememberInputPredicate(
    currentTextFieldState: CTextFieldState,
    textFieldType: CTextFieldType,
    inputValidation: (String) -> CTextFieldState = { CTextFieldState.Default },
): List<TextFieldInputPredicate> {
    // Resolved outside the remember block because rememberRegex is itself composable, and
    // remember's calculation lambda does not allow composable calls.
    val regex = rememberRegex(this.regexType)
    val context = LocalContext.current

    // Keyed on regexType, inputValidation, this, currentTextFieldState, textFieldType and
    // context, so the list is rebuilt whenever any of them changes.
    return remember(this.regexType, inputValidation, this, currentTextFieldState, textFieldType, context) {
        // Any blank text, the empty string included, goes straight to inputValidation, so the
        // caller decides what state an empty field gets.
        val inputNullOrBlank = TextFieldInputPredicate(
            check = { it.isBlank() },
            errorState = {
                inputValidation(it)
            },
        )

        // Only fires when a minimum is set: with minCharacterCount 3, "ab" (length 2) fails and
        // "abc" passes. Both counts go to translate as arguments, so the message can quote the
        // full allowed range.
        val minCharacterValidation = TextFieldInputPredicate(
            check = {
                (this.minCharacterCount != null) && (it.length < this.minCharacterCount!!)
            },
            errorState = {
                var message = context.getString(R.string.text_field_min_character_error_text)

                message = translate(
                    "textfield.character.limit.error",
                    message,
                    arrayListOf(
                        "${this.minCharacterCount}",
                        "${this.maxCharacterCount}"
                    )
                )
                CTextFieldState.Error(message, false)
            },
        )

        // Needs both counts to be non-null, so a field with only a maximum set never fails this
        // check. On failure the field keeps its current state rather than becoming an error.
        val maxCharacterValidation = TextFieldInputPredicate(
            check = {
                this.minCharacterCount != null && this.maxCharacterCount != null && it.length > this.maxCharacterCount!!
            },
            errorState = {
                currentTextFieldState
            },
            shouldContinueChecking = false
        )
        // Only STANDARD fields get this pattern. It describes text made up wholly of characters
        // that are not letters, digits, underscores, whitespace, dots or commas, such as "#@!".
        // Other field types get null, which turns the next check off.
        val standardTextFieldError = when (textFieldType) {
            CTextFieldType.STANDARD -> Regex("^[^\\w\\s.,]+$")
            else -> null
        }

        // Fires only when the regex type is not NONE, the field is STANDARD, and match accepts the
        // text against the pattern above. The negated OR also smart-casts the pattern to non-null
        // for the match call.
        val specialCharacterError = TextFieldInputPredicate(
            check = {
                !(this.regexType == CTextFieldRegexType.NONE
                        || standardTextFieldError == null)
                        && standardTextFieldError.match(it)
            },
            errorState = {
               specialCharacterError(context)
            },
        )

        // With NONE the remembered regex is null, so this check never fires and regexError's NONE
        // branch is not reached from here. For AlphaNumeric, text that fails match gets the
        // translated alphanumeric error.
        val regexValidation = TextFieldInputPredicate(
            check = {
                (regex != null) && !regex.match(it)
            },
            errorState = {
                regexError(
                    regexType, currentTextFieldState, context
                )

            },
        )

        // Its check holds for every input, so this entry closes the list with whatever
        // inputValidation returns for the text.
        val standardPredicate = TextFieldInputPredicate(
            check = { true },
            errorState = {
                inputValidation(it)
            },

            )

        // Order matters to whatever walks this list: the blank check sits ahead of the
        // minimum-length check, which an empty string would also fail when a minimum is set.
        arrayListOf(
            inputNullOrBlank,
            minCharacterValidation,
            maxCharacterValidation,
            specialCharacterError,
            regexValidation,
            standardPredicate
        )
    }
}

/**
 * The when is used as an expression, so adding a CTextFieldRegexType value will not compile until
 * it gets a branch here. AlphaNumeric accepts one or more CJK ideographs in the u4e00 to u9fa5
 * range, digits, ASCII letters or whitespace. NONE yields null, meaning no regex check.
 */
@Composable
fun rememberRegex(regex: CTextFieldRegexType): Regex? {
    return remember(regex) {
        when (regex) {
            CTextFieldRegexType.AlphaNumeric -> Regex("[\u4e00-\u9fa50-9a-zA-Z\\s]+")
            CTextFieldRegexType.NONE -> null
        }
    }
}

/**
 * Maps the state's color set onto the slots of CStandardTextFieldColor for the current phase. The
 * colors value is not a remember key, but it is itself keyed on textFieldState, which is a key
 * here, so the two stay in step. Text and cursor colors are the same in every phase.
 */
@Composable
fun rememberStandardTextFieldColor(
    inputState: InputPhase,
    textFieldState: CTextFieldState
): CStandardTextFieldColor {

    val colors = rememberTextFieldColor(textFieldState = textFieldState)

        return remember(inputState.ordinal, textFieldState) {
            when (inputState) {

                InputPhase.Focused -> CStandardTextFieldColor(
                    labelColor = colors.focusedLabelColor,
                    textColor = colors.textColor,
                    indicatorColor = colors.focusedIndicatorColor,
                    supportingTextGroupColor = colors.focusedSupportingTextColor,
                    supportingTextLinkGroupColor = colors.focusSupportingHyperlinkTextColor,
                    countTextGroupColor = colors.focusedCharacterCounterColor,
                    leadingIconColor = colors.focusedLeadingIconColor,
                    trailingIconColor = colors.focusedTrailingIconColor,
                    prefixColor = colors.focusedPrefixColor,
                    suffixColor = colors.focusedSuffixColor,
                    cursorColor = colors.cursorColor
                )
                InputPhase.UnfocusedEmpty -> CStandardTextFieldColor(
                    labelColor = colors.unfocusedLabelColor,
                    textColor = colors.textColor,
                    indicatorColor = colors.unfocusedIndicatorColor,
                    supportingTextGroupColor = colors.unfocusedSupportingTextColor,
                    supportingTextLinkGroupColor = colors.unfocusedSupportingHyperlinkTextColor,
                    countTextGroupColor = colors.unfocusedCharacterCounterColor,
                    leadingIconColor = colors.unfocusedLeadingIconColor,
                    trailingIconColor = colors.unfocusedTrailingIconColor,
                    prefixColor = colors.unfocusedPrefixColor,
                    suffixColor = colors.unfocusedSuffixColor,
                    cursorColor = colors.cursorColor
                )
                // The not-empty phase has its own label, indicator, supporting, counter and icon
                // colors, but reuses the unfocused prefix and suffix colors.
                InputPhase.UnfocusedNotEmpty -> CStandardTextFieldColor(
                    labelColor = colors.unfocusedTextNotEmptyLabelColor,
                    textColor = colors.textColor,
                    indicatorColor = colors.unfocusedTextNotEmptyIndicatorColor,
                    supportingTextGroupColor = colors.unfocusedTextNotEmptySupportingTextColor,
                    supportingTextLinkGroupColor = colors.unfocusedTextNotEmptySupportingHyperlinkTextColor,
                    countTextGroupColor = colors.unfocusedTextNotEmptyCharacterCounterColor,
                    leadingIconColor = colors.unfocusedTextNotEmptyLeadingIconColor,
                    trailingIconColor = colors.unfocusedTextNotEmptyTrailingIconColor,
                    prefixColor = colors.unfocusedPrefixColor,
                    suffixColor = colors.unfocusedSuffixColor,
                    cursorColor = colors.cursorColor
                )
            }
        }
    }


/**
 * Uses two remember steps: first the CTextFieldStyle built from theme typography, then the
 * phase-specific picks from it. Prefix and suffix styles are the same in every phase.
 */
@Composable
fun rememberStandardTextFieldTextStyle(
    inputState: InputPhase,
    ): CStandardTextFieldTextStyle {

    val typography = TngdAppTheme.typography
    // Keyed on inputState and typography, so a theme typography change rebuilds the style.
    val style = remember(inputState.ordinal, typography) { CTextFieldStyle(typography) }

    val textStyle = remember(inputState.ordinal, style) {
        generateTextStyleByInputState(inputState,style)
    }
    return textStyle
}


/**
 * Plain function with no remember, so it can also be called outside composition. It copies the
 * phase's label, input, supporting, link and counter styles out of textFieldStyle.
 */
fun generateTextStyleByInputState(inputState: InputPhase,textFieldStyle: CTextFieldStyle):CStandardTextFieldTextStyle{

    return when (inputState){
        InputPhase.Focused -> CStandardTextFieldTextStyle(
            labelTextStyle = textFieldStyle.labelFocused,
            inputTextStyle = textFieldStyle.inputTextFocused,
            supportingTextStyle = textFieldStyle.supportingTextFocused,
            supportingLinkTextStyle = textFieldStyle.supportingLinkTextFocused,
            characterCountTextStyle = textFieldStyle.characterCountTextFocused,
            prefixTextStyle = textFieldStyle.prefixText,
            suffixTextStyle = textFieldStyle.suffixText
        )
        InputPhase.UnfocusedEmpty -> CStandardTextFieldTextStyle(
            labelTextStyle = textFieldStyle.labelUnfocused,
            inputTextStyle = textFieldStyle.inputTextUnFocused,
            supportingTextStyle = textFieldStyle.supportingTextUnFocused,
            supportingLinkTextStyle = textFieldStyle.supportingLinkTextUnFocused,
            characterCountTextStyle = textFieldStyle.characterCountTextUnFocused,
            prefixTextStyle = textFieldStyle.prefixText,
            suffixTextStyle = textFieldStyle.suffixText
        )
        InputPhase.UnfocusedNotEmpty -> CStandardTextFieldTextStyle(
            labelTextStyle = textFieldStyle.labelUnfocusedNotEmpty,
            inputTextStyle = textFieldStyle.inputTextUnFocusedNotEmpty,
            supportingTextStyle = textFieldStyle.supportingUnFocusedNotEmpty,
            supportingLinkTextStyle = textFieldStyle.supportingLinkTextUnFocusedNotEmpty,
            characterCountTextStyle = textFieldStyle.characterCountUnFocusedNotEmpty,
            prefixTextStyle = textFieldStyle.prefixText,
            suffixTextStyle = textFieldStyle.suffixText
        )
    }
}

/**
 * Every Error gets the same CTextFieldErrorColors, whatever its message. Because the state itself
 * is the key, a new state that is not equal to the old one creates a fresh color object.
 */
@Composable
fun rememberTextFieldColor(textFieldState: CTextFieldState): CTextFieldColors {


    return remember(textFieldState) {
        when (textFieldState) {

            CTextFieldState.Default -> CTextFieldColors()
            CTextFieldState.Disabled -> CTextFieldDisabledColor()
            is CTextFieldState.Error -> CTextFieldErrorColors()
            CTextFieldState.Success -> CTextFieldSuccessColors()
            CTextFieldState.Pending -> CTextFieldPendingColors()
            CTextFieldState.Loading -> CTextFieldLoadingColors()
            CTextFieldState.DropDown -> CTextFieldDropDownColors()

        }
    }
}

/**
 * Only AlphaNumeric yields an error. NONE returns the state passed in, leaving the field as it
 * was.
 */
private fun regexError(
    regexType: CTextFieldRegexType, currentTextFieldState: CTextFieldState,
    context: Context
): CTextFieldState {
    return when (regexType) {
        CTextFieldRegexType.AlphaNumeric -> {
            var message = context.getString(R.string.text_field_supporting_alphanumeric_error_text)
            message = translate("textfield.alphanumeric.error", message)
            CTextFieldState.Error(message, false)
        }
        CTextFieldRegexType.NONE -> {
            currentTextFieldState
        }
    }
}

/**
 * Reads the resource string first, then passes it to translate along with the special-character
 * key, and wraps the result in an Error state.
 */
private fun specialCharacterError(context: Context): CTextFieldState.Error {
     var message =
        context.getString(R.string.text_field_supporting_special_character_error_text)
    message = translate("textfield.special.character.error", message)
    return   CTextFieldState.Error(message, false)
}

/**
 * Design-time preview only. It draws the filter icon three times, top-left on a white background,
 * tinted with the active, medium and disabled icon colors from cColor so the three tints can be
 * compared.
 */
@Composable
@Preview
private fun drawFilterIcons() {
    Column(modifier = Modifier.fillMaxSize().background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Icon(painter = painterResource(R.drawable.tngd_outlined_filter), contentDescription = "", tint = cColor().tngdIconActive)
        Icon(painter = painterResource(R.drawable.tngd_outlined_filter), contentDescription = "", tint = cColor().tngdIconMedium)
        Icon(painter = painterResource(R.drawable.tngd_outlined_filter), contentDescription = "", tint = cColor().tngdIconDisabled)
    }
}
