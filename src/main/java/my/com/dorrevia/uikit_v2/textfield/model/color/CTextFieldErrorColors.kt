/*
 * Defines the colour resources for a text field that shows an error, built from a single alert
 * colour resource.
 */
package my.com.dorrevia.uikit_v2.textfield.model.color

import my.com.dorrevia.uikit_v2.R

/**
 * Suffix icon, message and counter get the alert colour in all three variants, while border and
 * label get it only in the unfocused variant. Focused and filled border and label, placeholder and
 * prefix colours keep the CTextFieldColors defaults.
 */
class CTextFieldErrorColors : CTextFieldColors(
    borderColor = R.color.tngd_default_alert_default,
    suffixIconColor = R.color.tngd_default_alert_default,
    focusedSuffixIconColor = R.color.tngd_default_alert_default,
    filledSuffixIconColor = R.color.tngd_default_alert_default,
    labelTextColor = R.color.tngd_default_alert_default,
    messageTextColor = R.color.tngd_default_alert_default,
    focusedMessageTextColor = R.color.tngd_default_alert_default,
    filledMessageTextColor = R.color.tngd_default_alert_default,
    counterTextColor = R.color.tngd_default_alert_default,
    focusedCounterTextColor = R.color.tngd_default_alert_default,
    filledCounterTextColor = R.color.tngd_default_alert_default)
