/*
 * Defines the text field colours for a pending state from one pending colour resource.
 */
package my.com.dorrevia.uikit_v2.textfield.model.color

import my.com.dorrevia.uikit_v2.R

/**
 * The suffix icon uses the pending colour in all three variants, while border, label, message and
 * counter set only the unfocused variant. Every other slot keeps the base defaults.
 */
class CTextFieldPendingColors : CTextFieldColors(
    borderColor = R.color.tngd_default_pending_strong,
    suffixIconColor = R.color.tngd_default_pending_strong,
    focusedSuffixIconColor = R.color.tngd_default_pending_strong,
    filledSuffixIconColor = R.color.tngd_default_pending_strong,
    labelTextColor = R.color.tngd_default_pending_strong,
    messageTextColor = R.color.tngd_default_pending_strong,
    counterTextColor = R.color.tngd_default_pending_strong
)
