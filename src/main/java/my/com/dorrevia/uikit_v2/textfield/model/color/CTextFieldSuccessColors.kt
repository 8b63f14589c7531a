/*
 * Defines the text field colours for a success state, passing the same slots as the pending set
 * but with the success colour.
 */
package my.com.dorrevia.uikit_v2.textfield.model.color

import my.com.dorrevia.uikit_v2.R

/**
 * Only the suffix icon is also coloured in the focused and filled variants. Border, label, message
 * and counter take the success colour only when unfocused.
 */
class CTextFieldSuccessColors : CTextFieldColors(
    borderColor = R.color.tngd_default_success_strong,
    suffixIconColor = R.color.tngd_default_success_strong,
    focusedSuffixIconColor = R.color.tngd_default_success_strong,
    filledSuffixIconColor = R.color.tngd_default_success_strong,
    labelTextColor = R.color.tngd_default_success_strong,
    messageTextColor = R.color.tngd_default_success_strong,
    counterTextColor = R.color.tngd_default_success_strong
)
