package my.com.dorrevia.transportation.card.ui.order.checkout

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest

// Runs the cashier pay RPC synchronously inside the given scope.
internal fun CardOrderCheckOutViewModel.cashierPayCall(
    request: CashierPayRequest
): suspend CoroutineScope.() -> CashierRpcResult = {
    repo.cashierPay(request).execute()
}
