/*
 * Loads one sub-category's denominations from P2pGiftingRepository and exposes them as a StateFlow
 * of page state, with RPC failures sent separately through LiveData. initFetch must finish with a
 * non-empty list before onDenominationClicked or currentSku are used, because both rely on
 * lateinit values that it fills. Each selection remaps the stored result through mapToPageData and
 * replaces both the page data and currentSku.
 */
package my.com.dorrevia.funding.gifting.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.gifting.data.GiftSubCategoryRequest
import my.com.dorrevia.funding.gifting.data.GiftSubCategoryResult
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.funding.gifting.data.SubCatalogueVo
import my.com.dorrevia.funding.gifting.listing.mapToPageData

@HiltViewModel
class GiftSubCategoryViewModel @Inject constructor(
    private val repository: P2pGiftingRepository,
    private val savedStateHandle: SavedStateHandle,
    val i18n: GiftSubCategoryI18nImpl
) : ViewModel() {

    /**
     * Kept from the last successful fetch so that a selection can be remapped without another
     * request.
     */
    private lateinit var result: GiftSubCategoryResult
    lateinit var currentSku: SubCatalogueVo
        private set

    private val _uiState = MutableStateFlow(PurchaseGiftDetailUIState(isLoading = false, showOutOfStock = false))
    val uiState: StateFlow<PurchaseGiftDetailUIState> = _uiState

    private val _errorState = MutableLiveData<BizError<Nothing>>()
    val errorState: LiveData<BizError<Nothing>> = _errorState

    /**
     * All three extras are asserted non-null, so the view model fails on creation if any of them
     * is missing.
     */
    private val category: String = savedStateHandle.get<String>("category")!!
    private val rewardParent: String = savedStateHandle.get<String>("reward_parent")!!
    private val requestId: String = savedStateHandle.get<String>("request_id")!!

    fun initFetch() {
        // The loading flag is raised synchronously, before the request is launched.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                result = repository.getSubCategories(GiftSubCategoryRequest(
                    requestId = requestId,
                    category = category,
                    rewardParent = rewardParent
                ))
                // A null or empty list shows the out-of-stock dialog with no data, and currentSku
                // stays unset.
                if (result.subCatalogueList.isNullOrEmpty()) {
                    _uiState.update { it.copy(data = null, showOutOfStock = true, isLoading = false) }
                    return@launch
                }
                // Without a selection, mapToPageData returns the page data together with the SKU
                // to treat as current.
                val (data, currentSku) = result.subCatalogueList!!.mapToPageData(
                    expiryDayBuilder = i18n::expiryDay
                )
                // Qualified because the destructured local of the same name shadows the property.
                this@GiftSubCategoryViewModel.currentSku = currentSku
                // The page can still be flagged out of stock with a non-empty list if the result
                // reports it as fully claimed.
                _uiState.update { it.copy(isLoading = false, data = data, showOutOfStock = result.isFullyClaimed) }
            } catch (ex: RpcApiException) {
                _uiState.update { it.copy(isLoading = false) }
                _errorState.value = BizError.create(ex)
            }
        }
    }

    fun onDenominationClicked(giftDenomination: PurchaseGiftDetailUIState.GiftDenomination) {
        _uiState.update {
            // Both assertions assume an earlier fetch returned a non-empty list and set the page
            // data.
            val subCatalogueList = result.subCatalogueList!!
            val requireData = it.data!!
            // Remaps the stored result using the current list and the clicked denomination; the
            // second value becomes currentSku for Continue.
            val (newData, newSelectedSku) = subCatalogueList.mapToPageData(
                list = requireData.list,
                selected = giftDenomination,
                expiryDayBuilder = i18n::expiryDay
            )
            currentSku = newSelectedSku
            it.copy(data = newData)
        }
    }
}
