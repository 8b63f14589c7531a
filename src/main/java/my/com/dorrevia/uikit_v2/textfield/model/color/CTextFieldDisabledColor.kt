/*
 * Supplies the colour resources for a text field in its disabled state by passing fixed resource
 * IDs to the CTextFieldColors constructor. The class holds no state and adds no behaviour of its
 * own.
 */
package my.com.dorrevia.uikit_v2.textfield.model.color

import my.com.dorrevia.uikit_v2.R

/**
 * Each colour slot named here gets the same resource for its default, focused and filled variants,
 * so focusing or filling a disabled field changes none of these colours. Message and counter text
 * use the medium text colour rather than the disabled one.
 */
class CTextFieldDisabledColor : CTextFieldColors(
        placeholderColor = R.color.tngd_default_text_disabled,
        borderColor = R.color.tngd_default_action_primary_disabled,
        focusedBorderColor = R.color.tngd_default_action_primary_disabled,
        filledBorderColor = R.color.tngd_default_action_primary_disabled,
        prefixIconColor = R.color.tngd_default_icon_disabled,
        focusedPrefixIconColor = R.color.tngd_default_icon_disabled,
        filledPrefixIconColor = R.color.tngd_default_icon_disabled,
        suffixIconColor = R.color.tngd_default_icon_disabled,
        focusedSuffixIconColor = R.color.tngd_default_icon_disabled,
        filledSuffixIconColor = R.color.tngd_default_icon_disabled,
        labelTextColor = R.color.tngd_default_text_disabled,
        focusedLabelTextColor = R.color.tngd_default_text_disabled,
        filledLabelTextColor = R.color.tngd_default_text_disabled,
        messageTextColor = R.color.tngd_default_text_medium,
        focusedMessageTextColor = R.color.tngd_default_text_medium,
        filledMessageTextColor = R.color.tngd_default_text_medium,
        counterTextColor = R.color.tngd_default_text_medium,
        focusedCounterTextColor = R.color.tngd_default_text_medium,
        filledCounterTextColor = R.color.tngd_default_text_medium)
