/*
 * Shows the details of a sent gift. It first uses the GiftCardVO passed through the saved state
 * and can then reload it from a detail query by order id. The first state is built from the passed
 * card with isLoading set to true. refreshDetail replaces the whole state with the fetched card.
 * If the query fails, it keeps the fields already shown and adds the error.
 */
package my.com.dorrevia.funding.gifting.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.data.GiftDetailQueryRequest
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class GiftSendDetailViewModel @Inject constructor(
    private val repository: P2pGiftingRepository,
    private val loginStorage: ILoginStorage,
    private val i18n: GiftSendDetailI18n,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The "gift_card_vo" entry must be present, otherwise the view model fails while it is being
     * created.
     */
    private val giftCardVO = savedStateHandle.get<GiftCardVO>("gift_card_vo")!!
    private val orderId = toValidString(giftCardVO.orderId)
    /**
     * The day is not zero-padded, the month is, and hours use the 24-hour clock.
     */
    private val dateFormat = SimpleDateFormat("d/MM/yyyy HH:mm:ss", Locale.US)

    private val _uiState =
        MutableLiveData(mapToUiState(giftCardVO, isLoading = true))
    val uiState: LiveData<SentGiftDetailUiState> = _uiState

    private fun mapToUiState(giftCard: GiftCardVO, isLoading: Boolean): SentGiftDetailUiState {
        // Both the passed card and every fetched card must carry a bizContext, otherwise mapping
        // throws.
        val bizContext = giftCard.bizContext!!
        val amount = toValidString(bizContext.denomination)
        val ccy = toValidString(bizContext.ccy)
        // paymentDateTime is read as a numeric epoch-millisecond string. A null value leaves the
        // date empty after toValidString.
        val dateTime = bizContext.paymentDateTime?.let { dateFormat.format(it.toLong()) }
        return SentGiftDetailUiState(
            isLoading = isLoading,
            errorState = null,
            title = i18n.title,
            amount = amount,
            currency = ccy,
            items = listOf(
                Pair(i18n.recipient, toValidString(bizContext.to)),
                Pair(i18n.gift, "${bizContext.giftCardType} - ${ccy}${amount}"),
                Pair(i18n.dateTime, toValidString(dateTime)),
                Pair(i18n.walletRef, toValidString(bizContext.paymentId)),
                Pair(i18n.status, i18n.statusSuccess),
                Pair(i18n.transactionNo, toValidString(giftCard.transactionId))
            )
        )
    }

    fun refreshDetail() {
        // The non-null assertion holds because the state is given a value at construction.
        _uiState.value = _uiState.value!!.copy(isLoading = true, errorState = null)
        viewModelScope.launch {
            try {
                val detail = repository.detailQuery(
                    GiftDetailQueryRequest(loginStorage.getAccountId(), orderId, null)
                )
                _uiState.value =
                    mapToUiState(detail.giftCardVO!!, isLoading = false)
            } catch (e: RpcApiException) {
                // The previously mapped detail stays visible, and only the loading flag and the
                // error change.
                _uiState.value = _uiState.value!!.copy(
                    isLoading = false,
                    errorState = BizError.create(e)
                )
            }
        }
    }
}
