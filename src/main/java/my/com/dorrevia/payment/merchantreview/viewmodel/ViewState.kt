/*
 * Holds a mutable primary button state that starts as Disabled.
 */
package my.com.dorrevia.payment.merchantreview.viewmodel

import my.com.dorrevia.uikit_v2.button.model.CButtonState

data class ViewState(
    var state: CButtonState.Primary = CButtonState.Primary.Disabled
)
