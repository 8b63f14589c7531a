/*
 * Returns a function that forwards each UiEvent it receives to sendEvent on the given view model.
 * The returned function keeps that view model reachable while it is held.
 */
package my.com.dorrevia.near_me.ui.order_detail

import my.com.dorrevia.plugin_base.mvi.model.UiEvent

fun sendEventReference(viewModel: OrderDetailViewModel): (UiEvent) -> Unit = viewModel::sendEvent
