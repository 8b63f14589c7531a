package my.com.dorrevia.transportation.card.ui.order.checkout

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult

// Runs the cashier pay query RPC synchronously inside the given scope.
internal fun CardOrderCheckOutViewModel.cashierPayQueryCall(
    cashierOrderId: String
): suspend CoroutineScope.() -> CashierRpcResult = {
    repo.cashierPayQuery(cashierOrderId).execute()
}
