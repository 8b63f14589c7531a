/*
 * Loads a received gift's detail and maps it into a single UI state flow for the detail screen.
 * The card passed in the extras seeds the state, so the screen can draw at once. refreshDetail
 * then queries the repository by order id, or by certificate id when there is no order id, and
 * replaces the state. mapUiState turns a GiftCardVO into the card model: it picks the expiry text,
 * formats the amount and reads the theme. certificateId is exposed to the activity and updated
 * after each successful fetch.
 */
package my.com.dorrevia.funding.gifting.listing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import my.com.dorrevia.common.aliservice.amcs.amountStandardEmergency
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.gifting.GiftCardView
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.data.GiftDetailQueryRequest
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
internal class ReceiveGiftDetailViewModel @Inject constructor(
  private val i18n: ReceiverGiftDetailI18n,
  private val repository: P2pGiftingRepository,
  private val loginStorage: ILoginStorage,
  private val expiringDateI18n: GiftingExpiringDateI18n,
  saveStateHandle: SavedStateHandle,
) : ViewModel() {

  private val giftContextVo: GiftCardVO? = saveStateHandle.get<GiftCardVO>("gift_card_vo")
  /**
   * The card's orderId takes precedence over the extra; for example, card "A" and extra "B" give
   * "A".
   */
  private val orderId: String? = giftContextVo?.orderId ?: saveStateHandle.get<String>("orderId")
  private val _uiState = MutableStateFlow(ReceiverUiState())
  val uiState: StateFlow<ReceiverUiState> = _uiState
  /**
   * The precedence is reversed here: the extra comes first and the card's id is the fallback.
   */
  var certificateId: String? = saveStateHandle.get<String>("certificateId")
    ?: giftContextVo?.certificateId
    private set

  init {
    // Without a card extra, state stays null until the first successful fetch.
    if (giftContextVo != null) {
      _uiState.update {
        it.copy(
          state = giftContextVo.mapUiState(),
        )
      }
    }
  }

  fun refreshDetail() {
    // Clearing the error here stops a stale error from being shown again when the next state is
    // emitted.
    _uiState.update { it.copy(error = null, isLoading = true) }
    viewModelScope.launch {
      try {
        val giftCardVO = repository.detailQuery(
          request = if (orderId == null) {
            GiftDetailQueryRequest(
              loginStorage.getAccountId(),
              null,
              certificateId.toValidString()
            )
          } else {
            GiftDetailQueryRequest(loginStorage.getAccountId(), orderId, null)
          }
        ).giftCardVO!!
        // Saved so that View Gift opens the certificate returned by the server.
        certificateId = giftCardVO.certificateId
        _uiState.update {
          it.copy(
            isLoading = false,
            state = giftCardVO.mapUiState(),
            error = null
          )
        }
      } catch (e: RpcApiException) {
        // keeps the previously shown state on failure
        _uiState.update {
          it.copy(
            isLoading = false,
            error = BizError.create(e)
          )
        }
      }
    }
  }

  /**
   * This needs a non-null bizContext and a mapped model of type Receiver; otherwise the !! or the
   * cast throws.
   */
  private fun GiftCardVO.mapUiState(): ReceiverUiState.State {
    val bizContext = bizContext!!
    val receiverUiModel = mapToUiModel(expiringDateI18n) as GiftHistoryUiModel.Receiver
    return ReceiverUiState.State(
      cardUiModel = GiftCardView.UiModel(
        cardImage = receiverUiModel.giftImageUrl,
        giftLogo = bizContext.giftCardIcon.toValidString(),
        message = bizContext.giftCardMessage.toValidString(),
        bottomCardColor = receiverUiModel.amountLabelColor,
        giftName = receiverUiModel.giftName,
        giftExpiry = when {
          // The used check comes first, so a gift that is both used and expired shows the redeemed
          // text.
          receiverUiModel.isUsed -> i18n.giftRedeemed
          receiverUiModel.isExpired -> i18n.giftExpired
          else -> receiverUiModel.expiryDate.toValidString()
        },
        giftDenomination = receiverUiModel.currency + " " + TngAmount.dollar(receiverUiModel.amount).run {
          if (amountStandardEmergency) {
            toString()
          } else {
            TngMoneyUtils.formatDisplay(toString())
          }
        },
        from = i18n.from(receiverUiModel.senderName),
      ),
      isInvalid = receiverUiModel.isInvalid,
      isLightTheme = getThemeId()?.endsWith("LIGHT") ?: false,
      backgroundImageUrl = bizContext.giftCardBackGroundImage.toValidString(),
    )
  }

  /**
   * error and state are independent, which lets a failure coexist with the last good state.
   */
  internal data class ReceiverUiState(
    val error: BizError<Nothing>? = null,
    val isLoading: Boolean = false,
    val state: State? = null,
  ) {
    /**
     * This is a plain class, so equality is identity: each mapping creates a new State and the
     * flow emits it even when its content is unchanged.
     */
    class State(
      val cardUiModel: GiftCardView.UiModel,
      val isInvalid: Boolean,
      val isLightTheme: Boolean,
      val backgroundImageUrl: String,
    )
  }


}
