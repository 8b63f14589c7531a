/*
 * Pairs an error state with an optional isIncrease flag, which stays null unless the caller sets
 * it.
 */
package my.com.dorrevia.transportation.card.ui.order.common

import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState

data class QuoteCalculateError(
    val errorState: GeneralErrorState,
    val isIncrease: Boolean? = null
)
