package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.uikit_v2.toast.model.CToastState

/**
 * A toast for the consolidated page to show.
 */
class HomeConsolidateToastMessage(
    val msg: String,
    val type: CToastState = CToastState.Generic
) : HomeConsolidatedAction
