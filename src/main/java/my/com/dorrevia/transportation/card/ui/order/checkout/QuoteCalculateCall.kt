package my.com.dorrevia.transportation.card.ui.order.checkout

import kotlinx.coroutines.CoroutineScope
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult

// Fetches the order fees and publishes the processed quote.
internal fun CardOrderCheckOutViewModel.quoteCalculateCall(
    request: GetOrderFeesRequest
): suspend CoroutineScope.() -> Unit = {
    val result: GetOrderFeesResult = repo.getOrderFees(request).execute()
    _quoteCalculateState.postValue(processProductQuote(result))
}
