/*
 * Holds a primary button state that starts Disabled; the field is a mutable var.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.uikit_v2.button.model.CButtonState

@StabilityInferred(parameters = 0)
data class ViewState(
    var state: CButtonState.Primary = CButtonState.Primary.Disabled,
)
