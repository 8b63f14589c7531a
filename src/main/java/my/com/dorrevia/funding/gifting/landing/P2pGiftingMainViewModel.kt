/*
 * Backs the gifting landing screen with two lists, each fetched through the repository in
 * viewModelScope: a short row of categories and the first page of the user's gift history.
 * loadCategory and loadRecentList each publish to their own LiveData, and on an RpcApiException
 * they leave it unchanged. loadRecentList also keeps the raw history result, which getItem reads
 * by position, so getItem depends on that load having succeeded first. A flag in P2pGiftingSp
 * decides whether the main coach mark is still shown.
 */
package my.com.dorrevia.funding.gifting.landing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.gifting.P2pGiftingSp
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.data.GiftHistoryListRequest
import my.com.dorrevia.funding.gifting.data.GiftHistoryListResult
import my.com.dorrevia.funding.gifting.data.GiftMainCategoryRequest
import my.com.dorrevia.funding.gifting.data.imageUrl
import my.com.dorrevia.funding.gifting.data.isFullImage
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import my.com.dorrevia.funding.gifting.listing.GiftHistoryUiModel
import my.com.dorrevia.funding.gifting.listing.GiftingExpiringDateI18n
import my.com.dorrevia.funding.gifting.listing.mapToUiModel
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class P2pGiftingMainViewModel @Inject constructor(
    private val repository: P2pGiftingRepository,
    private val sp: P2pGiftingSp,
    private val loginStorage: ILoginStorage,
    private val i18n: GiftingExpiringDateI18n,
) : ViewModel() {
    /**
     * Set only by a successful loadRecentList; reading it before then through getItem throws
     * because it is lateinit.
     */
    private lateinit var result: GiftHistoryListResult

    /**
     * The recent list always asks for page 1 with 5 entries.
     */
    private val pageLimit = 5
    private val pageStart = 1

    private val _giftList: MutableLiveData<List<GiftHistoryUiModel>> = MutableLiveData()
    val giftList: LiveData<List<GiftHistoryUiModel>>
        get() = _giftList

    private val _categoryList: MutableLiveData<List<CategoryModel>> = MutableLiveData()
    val categoryList: LiveData<List<CategoryModel>>
        get() = _categoryList

    /**
     * One random id per ViewModel instance, reused for every category request it sends.
     */
    val requestId = UUID.randomUUID().toString()

    fun getItem(position: Int): GiftCardVO? {
        // map keeps order, so a position in giftList matches the same index here; returns null
        // when giftCards is null, and an out-of-range position throws.
        return result.giftCards?.get(position)
    }

    /**
     * Holds the first entry of response.categories after loadCategory; stays null before that, or
     * when that list is null or empty.
     */
    var categoryStr: String? = null

    fun loadCategory() {
        viewModelScope.launch {
            try {
                val request = GiftMainCategoryRequest(
                    requestId = requestId,
                    category = null,
                )
                val response = repository.getMainCategories(request)
                // A null catalogue list ends the coroutine without touching categoryStr or
                // _categoryList.
                val mainCatalogueList = response.mainCatalogueList ?: return@launch
                val resultList = mutableListOf<CategoryModel>()
                categoryStr = response.categories?.firstOrNull()
                for (item in mainCatalogueList.withIndex()) {
                    // Fully claimed entries are skipped and do not count toward the limit of four.
                    if (item.value.isFullyClaimed) continue
                    val activityDisplayInfo = item.value.activityDisplayInfo
                    val imageUrl = activityDisplayInfo?.imageUrl().toValidString()
                    val name = activityDisplayInfo?.parentRewardTitle.toValidString()
                    // Only an explicit true counts; null display info gives false.
                    val fullImage = activityDisplayInfo?.isFullImage() == true
                    val rewardParent = item.value.rewardParent.toValidString()
                    resultList.add(
                        CategoryModel(
                            imageUrl = imageUrl,
                            fullImage = fullImage,
                            name = name,
                            rewardParent = rewardParent,
                        )
                    )
                    // Stops once four models are collected, e.g. with six unclaimed entries only
                    // the first four are kept.
                    if (resultList.size == 4) {
                        break
                    }
                }
                // An empty list is published when every entry was fully claimed.
                _categoryList.value = resultList
            } catch (e: RpcApiException) {
                // do nothing
            }
        }
    }

    fun loadRecentList() {
        viewModelScope.launch {
            try {
                // Sent and received gifts are requested together in one page.
                val request = GiftHistoryListRequest(
                    userId = loginStorage.getAccountId(),
                    countPerPage = pageLimit,
                    page = pageStart,
                    types = listOf("SEND", "RECEIVE"),
                )
                result = repository.getGiftHistoryList(request)
                // A null giftCards publishes an empty list rather than nothing.
                val data = result.giftCards?.map { it.mapToUiModel(i18n) } ?: emptyList()
                _giftList.value = data
            } catch (e: RpcApiException) {
                // Failures are only logged; giftList keeps its previous value.
                LogUtils.w(e.message.toValidString())
            }
        }
    }

    fun needShowCoachMark(): Boolean {
        // True until onCoachMarkFinished has stored the flag.
        return !sp.isMainCoachMarkShown
    }
    fun onCoachMarkFinished() {
        sp.isMainCoachMarkShown = true
    }

    /**
     * Holder for one category tile; its strings have already passed through toValidString.
     */
    class CategoryModel(
        val imageUrl: String,
        val fullImage: Boolean,
        val name: String,
        val rewardParent: String,
    )
}
