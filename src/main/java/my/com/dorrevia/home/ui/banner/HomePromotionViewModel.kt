/*
 * Loads promotion banners for the home screen and publishes them as a CommonState through one
 * LiveData, either Success with a list or Failure with the caught exception. queryBanner pages
 * through remote results and advances its own page counter. queryHomeBanner first shows any cached
 * banners, then always fetches page 1, filters it, publishes it and writes it back to the cache.
 * Both methods write to the same LiveData, so observers see whichever result arrived last. Storage
 * reads and writes run on the injected dispatcher, while LiveData values are set from the
 * viewModelScope coroutine.
 */
package my.com.dorrevia.home.ui.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.BannerResponse
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.repository.BannerRepository
import my.com.dorrevia.home.repository.BannerRequest
import my.com.dorrevia.home.ui.banner.di.IBannerApi
import my.com.dorrevia.member.ILoginStorage

@HiltViewModel
class HomePromotionViewModel(
    private val repo: IBannerApi,
    private val loginStorage: ILoginStorage,
    private val bannerStorage: BannerStorage,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Hilt uses this constructor: it takes ILoginStorage from provider and keeps the default
     * dispatcher.
     */
    @Inject
    constructor(
        repo: BannerRepository,
        bannerStorage: BannerStorage,
    ) : this(
        repo,
        provider(ILoginStorage::class.java),
        bannerStorage
    )

    private val _bannerData = MutableLiveData<CommonState<List<BannerResponse.PromoItem>>>()
    val bannerData: LiveData<CommonState<List<BannerResponse.PromoItem>>> = _bannerData
    /**
     * Starts at 1 and is changed only by queryBanner, after a response arrives, so repeated calls
     * walk forward through pages; queryHomeBanner always asks for page 1 and leaves it alone.
     */
    private var pageNo = 1

    fun queryBanner(filter: Boolean) {
        val request = BannerRequest()
        request.pageNo = pageNo.toString()
        request.sessionId = loginStorage.getSessionId()

        viewModelScope.launch {
            try {
                val result = repo.queryBanner(request)
                var list = result?.promoList
                // Filter type promotion
                if (list.isNullOrEmpty().not()){
                    // filterList only gets a non-empty list; a null or empty promoList skips
                    // filtering and is published as an empty list.
                    list = repo.filterList(list!!, filter)
                }

                // The page advances even when the response held no items.
                pageNo++
                _bannerData.value = CommonState.Success(list?: emptyList())

            } catch (e: OpMpException) {
                _bannerData.value = CommonState.Failure(e)
            }
        }
    }

    fun queryHomeBanner() {
        viewModelScope.launch {
            try {

                val cacheBanners = withContext(dispatcher) {
                    bannerStorage.getBanners()
                }
                // An empty cache publishes nothing, so observers don't see an empty Success before
                // the network answer.
                if (cacheBanners.isNotEmpty()) {
                    _bannerData.value = CommonState.Success(cacheBanners)
                }

                val request = BannerRequest()
                request.pageNo = "1"
                request.sessionId = loginStorage.getSessionId()

                val result = repo.queryBanner(request)
                val items = result?.promoList ?: emptyList()
                // Filter promotion
                val promoList = repo.filterList(items, true)
                _bannerData.value = CommonState.Success(promoList)

                // The cache is written only after a successful fetch and filter; if anything
                // before this throws, the stored banners are left as they were.
                withContext(dispatcher) {
                    bannerStorage.saveBanners(promoList)
                }
            } catch (e: Exception) {
                // A failure here replaces any cached Success already shown.
                _bannerData.value = CommonState.Failure(e)
                LogUtils.w(e.message.toValidString())
            }
        }
    }
}
