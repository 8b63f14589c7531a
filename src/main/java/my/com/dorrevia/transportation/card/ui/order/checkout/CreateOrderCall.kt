package my.com.dorrevia.transportation.card.ui.order.checkout

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult

// Runs the create order RPC synchronously inside the given scope.
internal fun CardOrderCheckOutViewModel.createOrderCall(
    request: CreateOrderRequest
): suspend CoroutineScope.() -> CreateOrderResult = {
    repo.createOrder(request).execute()
}
