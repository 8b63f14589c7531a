/*
 * Action carrying a toast message whose CToastState type defaults to Generic when omitted.
 */
package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.uikit_v2.toast.model.CToastState

class HomeConsolidatedPageShowToast(
    val msg: String,
    val type: CToastState = CToastState.Generic
) : HomeConsolidatedAction
