/*
 * Defines the colour resources for a drop-down style text field as a CTextFieldColors subclass
 * with fixed constructor arguments.
 */
package my.com.dorrevia.uikit_v2.textfield.model.color

import my.com.dorrevia.uikit_v2.R

/**
 * Border, prefix icon, suffix icon and label each get the same resource for the default, focused
 * and filled variants, so focus causes no colour change in them. Message and counter colours are
 * not passed and fall back to the CTextFieldColors defaults.
 */
class CTextFieldDropDownColors  : CTextFieldColors(
    placeholderColor = R.color.tngd_default_text_strong,
    borderColor = R.color.tngd_default_border_medium,
    focusedBorderColor = R.color.tngd_default_border_medium,
    filledBorderColor = R.color.tngd_default_border_medium,
    prefixIconColor = R.color.tngd_default_icon_active,
    focusedPrefixIconColor = R.color.tngd_default_icon_active,
    filledPrefixIconColor = R.color.tngd_default_icon_active,
    suffixIconColor = R.color.tngd_default_icon_active,
    focusedSuffixIconColor = R.color.tngd_default_icon_active,
    filledSuffixIconColor = R.color.tngd_default_icon_active,
    labelTextColor = R.color.tngd_default_text_medium,
    focusedLabelTextColor = R.color.tngd_default_text_medium,
    filledLabelTextColor = R.color.tngd_default_text_medium,
)
