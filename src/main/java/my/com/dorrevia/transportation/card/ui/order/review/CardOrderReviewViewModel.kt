package my.com.dorrevia.transportation.card.ui.order.review

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.transportation.card.data.ICardOrderRepository
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorage

const val DEFAULT_ZERO_VALUE = "0"
/**
 * Pause between two cashier status queries, in milliseconds.
 */
const val RPC_QUERY_INTERVAL = 1000L //1s
/**
 * Upper limit on cashier pay queries. At 1000 ms apart, 15 queries span about 15 seconds.
 */
const val MAX_COUNT_CASHIER_PAY_QUERY = 15
const val ERROR_PURCHASE_LIMIT_REACHED = "ME006050"

/**
 * View model of the card order review page, holding what the component gives it: the order
 * repository, the order storage and the saved state.
 */
@HiltViewModel
class CardOrderReviewViewModel @Inject constructor(
    internal val repo: ICardOrderRepository,
    private val storage: CardOrderStorage,
    private val savedStateHandle: SavedStateHandle
) : ViewModel()
