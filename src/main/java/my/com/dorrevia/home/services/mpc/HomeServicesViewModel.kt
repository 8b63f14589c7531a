/*
 * Supplies the home page's service grid and its grow-money drawer. servicesData carries an array
 * of two lists: favourites at index 0 and recommendations at index 1. When segmentation is on,
 * loadHomeServices first shows cached data, then fetches both lists in parallel on IO. Each result
 * is merged on the main thread by updateRenderList, which publishes only when the merged lists
 * differ from the last render. Any failure goes through handler to a locally built default layout.
 * Grow-money clicks are tracked and re-emitted to observers as Event objects.
 */
package my.com.dorrevia.home.services.mpc

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.hsFixMultilingualContingency
import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.aliservice.cdp.CdpDataMangerImp
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.Event
import my.com.dorrevia.home.R
import my.com.dorrevia.home.control.HomePageController
import my.com.dorrevia.home.growmoney.GrowMoneyItem
import my.com.dorrevia.home.growmoney.GrowMoneyRepository
import my.com.dorrevia.home.help.getHomeMoreService
import my.com.dorrevia.home.moniter.HomeServiceTracker
import my.com.dorrevia.home.services.model.Search
import my.com.dorrevia.home.services.mpc.repo.HomeServicesRepository
import my.com.dorrevia.home.services.mpc.repo.IHomeServicesRepository
import my.com.dorrevia.home.utils.HomeMappingTable
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark

/**
 * All dependencies are constructor parameters with defaults, so a test can pass its own repository
 * or LiveData.
 */
class HomeServicesViewModel(
    val repo: IHomeServicesRepository = HomeServicesRepository(),
    private val growMoneyRepo: GrowMoneyRepository = GrowMoneyRepository(),
    private val growMoneyData: MutableLiveData<Event<GrowMoneyItem>> = MutableLiveData()
) : ViewModel() {
    private val _servicesData = MutableLiveData<Array<List<ServiceBean>>>()
    /**
     * Exposes the same MutableLiveData object as _servicesData, not a read-only view.
     */
    val servicesData: MutableLiveData<Array<List<ServiceBean>>> = _servicesData
    /**
     * Read once at construction, so a later change of the switch does not affect this instance.
     */
    private val isHSOpen = HomepageSegmentationAmcsCenter.isHomepageSegmentationOn()
    /**
     * Computed on first access without locking, then kept for the view model's lifetime.
     */
    private val amcsConfig: HomepageSegmentationConfig by lazy(LazyThreadSafetyMode.NONE) { HomepageSegmentationAmcsCenter.remoteConfig }
    /**
     * Each flag is reset when its request starts and set on the main thread after the request
     * returns; finishRequest needs both to be true.
     */
    private var favoriteNetFinish = false
    private var recommendNetFinish = false

    /**
     * These hold the last published lists. They also stand in for any side the repository returns
     * empty, and renderRecommendList is passed to getMpcRender.
     */
    private var renderFavoriteList: ArrayList<ServiceBean> = arrayListOf()
    private var renderRecommendList: ArrayList<ServiceBean> = arrayListOf()

    /**
     * 加载旧首页模块服务
     */
    @VisibleForTesting
    fun loadOldHomeService() {
        // The returned list becomes index 0 and recommendations stay empty, because the old home
        // page has no recommended row.
        getHomeMoreService().apply {
            HomeMappingTable.serviceControlForAMCS()
            _servicesData.value = arrayOf(this, listOf())
        }
    }

    /**
     * MPC模式默认布局
     * 服务失败场景兜底
     */
    @VisibleForTesting
    fun loadAmcsForError() {
        // Example: favourite_limit 8 and recommend_limit 4 load 12 items; the first 8 become
        // favourites and items 9 to 12 become recommendations. A side is filled only if it is
        // still empty, so data already shown survives an error.
        HomeServicesHelper.loadAmcsVisibleList(amcsConfig.favourite_limit + amcsConfig.recommend_limit).apply {
            if (renderFavoriteList.isEmpty()) {
                renderFavoriteList.addAll(this.take(amcsConfig.favourite_limit))
            }
            if (renderRecommendList.isEmpty()) {
                renderRecommendList.addAll(
                    if (amcsConfig.recommend_limit > 0) this.drop(amcsConfig.favourite_limit)
                        .take(amcsConfig.recommend_limit) else emptyList()
                )
            }
            // postValue is used here, while the exception handler hands this call to the main
            // thread; updateRenderList runs on the main thread and uses setValue.
            _servicesData.postValue(
                HomeServicesHelper.createPlaceHolderDataIfEmpty(
                    renderFavoriteList,
                    renderRecommendList
                )
            )
        }
    }

    /**
     * MPC模式加载缓存数据
     */
    @VisibleForTesting
    fun loadCache() {
        // Cache data goes through the same merge and change check as network results.
        updateRenderList(FromType.CACHE)
    }

    //<editor-fold desc="Load request">
    fun loadHomeServices() {
        if (isHSOpen) {
            loadMpcHomeServices()
        } else {
            loadOldHomeService()
        }
    }

    /**
     * MPC主动拉取优先级最高
     * 异常场景重新初始化最后兜底
     */
    @VisibleForTesting
    fun loadMpcHomeServices(switchLanguage: Boolean = false) {
        // Exceptions from this coroutine or its two child requests reach handler, which falls back
        // to the default layout.
        viewModelScope.launch(handler) {
            HomeMappingTable.serviceControlForAMCS()
            // This runs before loadCache, so a cleared cache is what the cache step then reads.
            if (amcsConfig.clear_cache_when_launch) {
                repo.clearAllCache()
            }
            // With no mini-program id mapping, the failure is tracked and the default layout is
            // shown without any network call.
            if (HomepageSegmentationAmcsCenter.mpIdMap.isEmpty()) {
                HomeServiceTracker().initMappingFailed()
                loadAmcsForError()
                return@launch
            }
            // switchLanguage clears the cache just before calling here, so the cache step is
            // skipped on that path.
            if (!switchLanguage) {
                loadCache()
            }
            // Both requests run concurrently, so whichever finishes first publishes first.
            loadFavoriteList(this)
            loadRecommendList(this)
        }
    }

    /**
     * 得到我的常用服务列表
     */
    private fun loadFavoriteList(scope: CoroutineScope) {
        // Reset before launching so a new round does not see a true flag left from an earlier
        // round.
        favoriteNetFinish = false
        scope.launch(Dispatchers.IO + handler) {
            repo.loadFavoriteList()
            // Switching to Main keeps flag writes and render-list edits on one thread, matching
            // the setValue call in updateRenderList.
            withContext(Dispatchers.Main) {
                favoriteNetFinish = true
                updateRenderList(FromType.FAVORITE_NET)
            }
        }
    }

    /**
     * 得到推荐服务列表
     */
    private fun loadRecommendList(scope: CoroutineScope) {
        recommendNetFinish = false
        scope.launch(Dispatchers.IO + handler) {
            repo.loadRecommendList()
            withContext(Dispatchers.Main) {
                recommendNetFinish = true
                updateRenderList(FromType.RECOMMEND_NET)
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="Render data">
    /**
     * 更新数据源
     */
    @VisibleForTesting
    fun updateRenderList(fromType: FromType) {
        repo.getMpcRender(fromType, renderRecommendList).apply {
            // toMutableList copies the fallback list. Without the copy, clearing
            // renderFavoriteList below would also empty favorites before addAll.
            val favorites = this[0].run { if (this.isEmpty()) renderFavoriteList else this }.toMutableList()
            val recommends = this[1].run { if (this.isEmpty()) renderRecommendList else this }.toMutableList()
            // Shared by all instances. It is true only once both network requests of the current
            // round are done, so a cache render before them leaves it false.
            finishRequest = (favoriteNetFinish && recommendNetFinish)
            if (finishRequest) {
                // Exposure is reported on every call made while both flags are true, including
                // later EDIT and SHOW_CHANGE renders.
                HomeServicesHelper.homeIconExposure(
                    favorites,
                    recommends
                )
                // Set once and never reset by this class.
                if (!firstFinishRequest) {
                    firstFinishRequest = true
                }
            }
            // Skipping unchanged data avoids a redundant LiveData emission and a grid redraw.
            if (isDataChange(favorites, recommends)) {
                renderFavoriteList.clear()
                renderFavoriteList.addAll(favorites)
                renderRecommendList.clear()
                renderRecommendList.addAll(recommends)
                _servicesData.value = HomeServicesHelper.createPlaceHolderDataIfEmpty(
                    renderFavoriteList,
                    renderRecommendList
                )
            }
        }
    }

    /**
     * Returns true when the lists differ in size or in any item's name, icon or mini-program id.
     */
    private fun compareList(nowList: List<ServiceBean>, lastList: List<ServiceBean>): Boolean {
        if (nowList.size != lastList.size) {
            return true
        }
        // The comparison is order-sensitive: the same two items in swapped order count as a
        // change.
        nowList.forEachIndexed { index, element ->
            if (lastList[index].run { name != element.name || mpIconUrl != element.mpIconUrl || mpId != element.mpId }) {
                return true
            }
        }
        return false
    }

    @VisibleForTesting
    fun isDataChange(
        newRenderFavorites: List<ServiceBean>,
        newRenderRecommend: List<ServiceBean>
    ): Boolean {
        // Two empty lists always count as a change, so placeholder data is still published when
        // the previous render was also empty.
        if (newRenderFavorites.isEmpty() && newRenderRecommend.isEmpty()) {
            return true
        }
        // Recommendations are checked first; favourites are compared only if recommendations
        // match.
        if (compareList(newRenderRecommend, renderRecommendList)) {
            return true
        }
        return compareList(newRenderFavorites, renderFavoriteList)
    }
    //</editor-fold>

    //<editor-fold desc="Language change">
    fun switchLanguage(offCallback: () -> Unit) {
        // When segmentation is off, the caller's callback handles the language change instead.
        if (!isHSOpen) {
            offCallback()
            return
        }
        // Example: with recommend_limit 0, an empty recommendation list does not block the reload;
        // only empty favourites do.
        if (hsFixMultilingualContingency() && (renderFavoriteList.isEmpty() || (amcsConfig.recommend_limit > 0 && renderRecommendList.isEmpty()))) {
            //兜底 已有数据的前提下 切换语言
            return
        }
        // The cache is cleared first, then the reload skips the cache step.
        repo.clearAllCache()
        loadMpcHomeServices(true)
    }
    //</editor-fold>

    fun updateFavoriteAfterEdit() {
        if (!isHSOpen) {
            return
        }
        viewModelScope.launch {
            if (!HomeServicesHelper.mpcEditUpdate) {
                return@launch
            }
            // The flag is cleared before the update, so each edit triggers at most one refresh
            // attempt, even if updateMpcFavorites returns false.
            HomeServicesHelper.mpcEditUpdate = false
            if (!repo.updateMpcFavorites()) {
                return@launch
            }
            updateRenderList(FromType.EDIT)
        }
    }

    fun updateWhenShowChange(servicesBean: ServiceBean, offCallback: () -> Unit) {
        if (!isHSOpen) {
            offCallback()
            return
        }
        viewModelScope.launch {
            // Nothing has been rendered yet, so a visibility change has nothing to update.
            if (renderFavoriteList.isEmpty()) {
                return@launch
            } else {
                // An item becoming visible always triggers a render. A hidden item triggers one
                // only if it is currently in either list, matched through ServiceBean equality.
                if (servicesBean.isShow) {
                    updateRenderList(FromType.SHOW_CHANGE)
                } else if (renderFavoriteList.contains(servicesBean) || renderRecommendList.contains(
                        servicesBean
                    )
                ) {
                    updateRenderList(FromType.SHOW_CHANGE)
                }
            }
        }
    }

    //<editor-fold desc="grow money">
    private val handler = CoroutineExceptionHandler { _, exception ->
        LogUtils.e(exception, true)
        // Launched in viewModelScope rather than the failed job, so the fallback still runs.
        // Main.immediate runs it inline when already on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate) {
            loadAmcsForError()
        }
    }

    /**
     * Evaluated on every read, so the title follows the current language.
     */
    val growMoneyTitle: String
        get() = translate("homepage.growthMoney.title", R.string.home_grow_money_title)

    fun getGrowMoneyData(): List<GrowMoneyItem> {
        return growMoneyRepo.getList()
    }

    fun handleGrowMoneyItem(item: GrowMoneyItem, activity: Activity, manager: HomePageController) {
        // Routing is checked in order: a blank url opens a search, the "tngdwallet" prefix goes to
        // the URI dispatcher, and an "http" prefix (https included) opens the web container. Any
        // other url is only logged.
        item.url.let {
            if (it.isBlank()) {
                manager.handleServiceSearch(
                    Search(
                        item.title,
                        item.moduleId,
                        item.titleKey,
                        "growth_money"
                    )
                )
                return@let
            }
            if (it.startsWith("tngdwallet")) {
                URIDispatcherImp.dispatchURI(activity, it)
                return@let
            }
            if (it.startsWith("http")) {
                WebViewMicroApp.splicingContainerParameters(activity, it)
                return@let
            }
            LogUtils.e(
                IllegalArgumentException("GrowMoney Url config error by ${item.moduleId}, url=${item.url}"),
                true
            )
        }
    }

    fun observeGrowMoneyItem(owner: LifecycleOwner, observer: Observer<Event<GrowMoneyItem>>) {
        growMoneyData.observe(owner, observer)
    }

    fun postItem(item: GrowMoneyItem) {
        // Fatigue is recorded only for items that carry a corner mark.
        if (null != item.cornerMark) {
            CdpDataMangerImp.addFatigueAction(
                CdpClickTracker.HOME_PAGE_CORNERMARK,
                item.cornerMark!!.contentId,
                "CLICK"
            )
        }
        // The remapped id is used only for tracking; the posted item keeps its own moduleId.
        val moduleId: String = item.moduleId.let { if ("SHARETRADING" == it) "AHIB" else it }
        EventTrack.spmClick(
            EventReportItem(
                "GrowthYourMoneyBanner",
                "TNGAPP.MMF.GROW_YOUR_MONEY_DRAWER.$moduleId"
            )
        )
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "homepage",
                "pageView" to "homepage",
                "clickType" to "wealthBannerDrawer",
                "clickName" to moduleId
            )
        )
        // postValue allows calls from any thread, and each click is wrapped in a new Event.
        growMoneyData.postValue(Event(item))
    }

    fun updateGrowMoneyCornerMark(list: List<CdpCornerMark>) {
        growMoneyRepo.updateCornerMark(list)
    }
    //</editor-fold>

    companion object {

        /**
         * Companion fields are static, so a later instance sees values left by an earlier one.
         */
        var finishRequest = false

        var firstFinishRequest = false
    }
}
