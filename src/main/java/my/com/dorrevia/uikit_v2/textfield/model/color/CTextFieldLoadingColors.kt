/*
 * Defines the colour resources for a text field in a loading state as fixed constructor arguments
 * to CTextFieldColors.
 */
package my.com.dorrevia.uikit_v2.textfield.model.color

import my.com.dorrevia.uikit_v2.R

/**
 * The suffix icon reuses the medium border colour, so in every variant it matches the border.
 * Placeholder and label use the disabled text colour, message and counter use the medium text
 * colour, and prefix icon colours are not passed, so they keep the CTextFieldColors defaults.
 */
class CTextFieldLoadingColors : CTextFieldColors(
        placeholderColor = R.color.tngd_default_text_disabled,
        borderColor = R.color.tngd_default_border_medium,
        focusedBorderColor = R.color.tngd_default_border_medium,
        filledBorderColor = R.color.tngd_default_border_medium,
        suffixIconColor = R.color.tngd_default_border_medium,
        focusedSuffixIconColor = R.color.tngd_default_border_medium,
        filledSuffixIconColor = R.color.tngd_default_border_medium,
        labelTextColor = R.color.tngd_default_text_disabled,
        focusedLabelTextColor = R.color.tngd_default_text_disabled,
        filledLabelTextColor = R.color.tngd_default_text_disabled,
        messageTextColor = R.color.tngd_default_text_medium,
        focusedMessageTextColor = R.color.tngd_default_text_medium,
        filledMessageTextColor = R.color.tngd_default_text_medium,
        counterTextColor = R.color.tngd_default_text_medium,
        focusedCounterTextColor = R.color.tngd_default_text_medium,
        filledCounterTextColor = R.color.tngd_default_text_medium)
