package my.com.dorrevia.transportation.card.ui.order.checkout

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest

// Runs the cashier main RPC synchronously inside the given scope.
internal fun CardOrderCheckOutViewModel.cashierMainCall(
    request: CashierMainRequest
): suspend CoroutineScope.() -> CashierRpcResult = {
    repo.cashierMain(request).execute()
}
