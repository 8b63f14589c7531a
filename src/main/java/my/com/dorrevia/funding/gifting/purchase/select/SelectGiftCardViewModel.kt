/*
 * Loads gift theme categories for the logged-in account and publishes each stage as a
 * SelectGiftCardState through LiveData. loadThemeCategories first posts a loading state, then
 * fetches in viewModelScope and posts either the categories or a BizError built from an
 * RpcApiException.
 */
package my.com.dorrevia.funding.gifting.purchase.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.funding.gifting.data.GiftThemeRequest
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class SelectGiftCardViewModel @Inject constructor(
    private val repository: P2pGiftingRepository,
    private val loginStorage: ILoginStorage,
) : ViewModel() {
    private val _state = MutableLiveData<SelectGiftCardState>()
    val selectGiftCardState: LiveData<SelectGiftCardState> = _state

    fun loadThemeCategories() {
        // This is set on the calling thread before the coroutine starts, so observers see loading
        // first. Each state is a new object, so earlier categories or errors are not carried over.
        _state.value = SelectGiftCardState(isLoading = true)
        viewModelScope.launch {
            try {
                val req = GiftThemeRequest(loginStorage.getAccountId())
                val result = repository.getGiftThemeCategories(req)
                _state.value = SelectGiftCardState(isLoading = false, categories = result.categories)
            } catch (e: RpcApiException) {
                // Only RpcApiException is caught here. It becomes a state with isLoading false,
                // the error set and categories left null.
                _state.value = SelectGiftCardState(isLoading = false, error = BizError.create(e))
            }
        }
    }
}
