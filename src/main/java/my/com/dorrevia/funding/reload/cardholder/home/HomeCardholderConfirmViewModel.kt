package my.com.dorrevia.funding.reload.cardholder.home

import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import my.com.dorrevia.common.aliservice.amcs.CardholderCheckAmcsCenter
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.model.getCardIconRes
import my.com.dorrevia.funding.model.getMaskCardNum
import my.com.dorrevia.funding.reload.cardholder.genernal.BaseCardOwnershipSettingViewModel
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository

/**
 * The home page cardholder confirmation for the card in the "fund_channel" extra: what the screen
 * shows of it, and (from the base) setting the user as its owner.
 */
@HiltViewModel
class HomeCardholderConfirmViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    repository: ITopUpRepository
) : BaseCardOwnershipSettingViewModel(repository) {

    data class UIState(
        val maskedCardNumber: String,
        @DrawableRes val cardLogoRes: Int,
        val maxBalanceOrDefault: Long,
        val cancelable: Boolean
    )

    private val fundChannels: FundChannels =
        savedStateHandle.get<FundChannels>("fund_channel") ?: FundChannels()

    val channelIndex: String
        get() = fundChannels.channelIndex.orEmpty()

    private val _uiState = MutableStateFlow(
        UIState(
            maskedCardNumber = fundChannels.getMaskCardNum(fundChannels.description),
            cardLogoRes = fundChannels.getCardIconRes(),
            // The wallet limit the user's profile stored, in cents; 0 when none is stored.
            maxBalanceOrDefault = StorageHelper.getString("walletLimit").toLongOrNull() ?: 0L,
            cancelable = CardholderCheckAmcsCenter.isHomePagePopupCancelable
        )
    )

    val uiState: StateFlow<UIState> = _uiState.asStateFlow()
}
