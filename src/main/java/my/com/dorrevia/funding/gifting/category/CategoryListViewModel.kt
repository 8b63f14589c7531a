/*
 * Loads the gift categories for a type from the repository and publishes loading, data or error
 * states through LiveData. loadByType sets a loading state, then in a coroutine fetches the main
 * categories using the instance's requestId. Titles come from result.categories, and only when
 * they are non-empty is the result flattened by parseList into group headers followed by their
 * content rows. mapToModel turns each catalogue entry into one row. An RpcApiException becomes an
 * error state, and other exceptions are not caught here.
 */
package my.com.dorrevia.funding.gifting.category

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.gifting.data.GiftMainCategoryRequest
import my.com.dorrevia.funding.gifting.data.GiftMainCategoryResult
import my.com.dorrevia.funding.gifting.data.MainCatalogueVO
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.funding.gifting.data.imageUrl
import my.com.dorrevia.funding.gifting.data.isFullImage

@HiltViewModel
class CategoryListViewModel @Inject constructor(private val repository: P2pGiftingRepository) :
    ViewModel() {

    /**
     * Generated once per view model, so every load from this instance sends the same id.
     */
    val requestId: String = UUID.randomUUID().toString()

    private val _categoryListState = MutableLiveData<CategoryListState>()
    val categoryListState: LiveData<CategoryListState> = _categoryListState

    fun loadByType(type: String?) {
        // Replaces the previous state, so old data and errors are dropped while the request runs.
        _categoryListState.value = CategoryListState(isLoading = true)
        viewModelScope.launch {
            try {
                val result =
                    repository.getMainCategories(GiftMainCategoryRequest(requestId, type))
                val titles: List<String> = result.categories ?: emptyList()
                // A null or empty title list skips parsing entirely, even if the result carries
                // catalogue lists.
                val data = if (titles.isEmpty()) {
                    emptyList()
                } else {
                    parseList(result)
                }
                _categoryListState.value = CategoryListState(
                    isLoading = false,
                    data = CategoryListState.Data(
                        titles = titles,
                        categoryModels = data
                    )
                )
            } catch (e: RpcApiException) {
                _categoryListState.value = CategoryListState(
                    isLoading = false,
                    error = BizError.create(e)
                )
            }
        }
    }

    /**
     * Example: group A with two entries and group B with none yield [Title(A), Content, Content],
     * and B gets no header.
     */
    private fun parseList(result: GiftMainCategoryResult): List<ICategoryModel> {
        val groupCatalogueList = result.groupCatalogueList
        val contents = mutableListOf<ICategoryModel>()
        if (!groupCatalogueList.isNullOrEmpty()) {
            groupCatalogueList.forEach {
                val mainCatalogueVOs = it.mainCatalogueVOS
                if (!mainCatalogueVOs.isNullOrEmpty()) {
                    // With a message key, the key is translated and groupName is passed as the
                    // second argument; otherwise the raw group name is shown.
                    val title = if (!it.titleMsgKey.isNullOrEmpty()) {
                        translate(toValidString(it.titleMsgKey), it.groupName)
                    } else {
                        toValidString(it.groupName)
                    }
                    contents += ICategoryModel.Title(title)
                    contents += mainCatalogueVOs.map { catalogue ->
                        mapToModel(catalogue)
                    }
                }
            }
        }
        // Falls back to the flat mainCatalogueList, without headers, only when no group produced
        // rows.
        if (contents.isEmpty()) {
            contents += result.mainCatalogueList?.map {
                mapToModel(it)
            } ?: emptyList()
        }
        return contents
    }

    @VisibleForTesting
    fun mapToModel(it: MainCatalogueVO): ICategoryModel.Content {
        val display = it.activityDisplayInfo
        val image = toValidString(display?.imageUrl())
        val title = toValidString(display?.parentRewardTitle)
        val reward = toValidString(display?.giftRewardType)
        val disabled = it.isFullyClaimed
        // The flag is false whenever display info is missing.
        val isFullImage = display != null && display.isFullImage()
        return ICategoryModel.Content(
            logoUrl = image,
            brandName = title,
            giftType = reward,
            isOutOfStock = disabled,
            isFullImage = isFullImage,
            vo = it
        )
    }

}
