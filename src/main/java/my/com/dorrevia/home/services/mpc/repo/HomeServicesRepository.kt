/*
 * Builds the homepage's two service sections, favorites and recommendations, from disk caches and
 * remote MPC/BI queries, then caps and pads them using the remote segmentation config. The load
 * calls (loadFavoriteList, loadRecommendList, or updateMpcList for CACHE) fill three nullable MPC
 * list fields and the source labels. getMpcRender then decides per FromType whether each section
 * is rebuilt and hands off to createRenderList. createRenderList converts, truncates, removes from
 * recommendations anything already in favorites, and pads shortfalls from a default list. Because
 * the source labels are set while loading and passed to addSourceType during conversion, loading
 * has to happen before rendering for the labels to match the data.
 */
package my.com.dorrevia.home.services.mpc.repo

import androidx.annotation.VisibleForTesting
import java.util.Date
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.moniter.HomeServiceTracker
import my.com.dorrevia.home.services.mpc.DiskType
import my.com.dorrevia.home.services.mpc.FromType
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.services.mpc.HomepageSegmentationConfig
import my.com.dorrevia.home.services.mpc.MpcBean
import my.com.dorrevia.home.task.RecommendRequest
import org.quartz.CronExpression
import my.com.dorrevia.home.bean.ServiceBean

/**
 * description:首页移动电商业务整合层
 */
class HomeServicesRepository(
    private val localRepository: IStorageRepository = HomeServicesStorageRepository(),
    private val remoteRepository: IRemoteRepository = HomeServicesRemoteRepository(localRepository)
) : IHomeServicesRepository {

    //本地所有的取数结果
    private var favoriteMpcList: List<MpcBean>? = null
    /**
     * Null means nothing has been loaded or cached yet; on CACHE renders getForceFillRecommend
     * treats null as "do not rebuild recommendations".
     */
    private var recommendMpcList: List<MpcBean>? = null
    /**
     * BI-provided favorites, appended after the user's favorites by getCombineMpcFavorites.
     */
    private var biFavoriteMpcList: List<MpcBean>? = null

    //当前页面最终展示的数据来源，用于BI打点
    private var favoriteSource = ""
    /**
     * Set only by queryRecommendBI when no recommend IDs are due; otherwise it keeps its previous
     * value.
     */
    private var recommendSource = ""
    /**
     * Passed to HomeServicesHelper.isEnough when the default list is checked.
     */
    private var defaultSource = ""

    /**
     * Reports BI timeouts and cron parsing failures.
     */
    private val tracker = HomeServiceTracker()

    /**
     * 强制填满常驻
     */
    @VisibleForTesting
    fun getForceFillFavorite(fromType: FromType, localFavorites: List<MpcBean>?): Boolean {
        // For CACHE and RECOMMEND_NET, favorites are rebuilt only if a favorite list exists. For
        // example, a CACHE render with no FAVORITE disk cache gets null, returns false, and leaves
        // the favorites section empty. Every other type always rebuilds.
        return when (fromType) {
            FromType.CACHE, FromType.RECOMMEND_NET -> localFavorites != null
            else -> true
        }
    }

    /**
     * 是否强制填满推荐
     */
    @VisibleForTesting
    fun getForceFillRecommend(
        fromType: FromType,
        localRecommends: List<MpcBean>?,
        showRecommendList: ArrayList<ServiceBean>
    ): Boolean {
        // CACHE needs a recommend cache to exist. FAVORITE_NET rebuilds recommendations only when
        // some are already shown on the page. All other types always rebuild.
        return when (fromType) {
            FromType.CACHE -> localRecommends != null
            FromType.FAVORITE_NET -> showRecommendList.isNotEmpty()
            else -> true
        }
    }

    /**
     * 返回最终展示的常驻+推荐数据
     */
    @VisibleForTesting
    fun createRenderList(forceFillFavorite: Boolean, forceFillRecommend: Boolean): Array<List<ServiceBean>> {
        //处理常驻
        var renderFavoriteList: ArrayList<ServiceBean> = ArrayList()
        // Stays 0 when favorites are not rebuilt, so no default padding is requested for them.
        var favouriteNeedCount = 0
        if (forceFillFavorite) {
            renderFavoriteList = convertToRenderList(getCombineMpcFavorites(), favoriteSource)
            //超出上限时截断
            if (renderFavoriteList.size > getAmcsConfig().favourite_limit) {
                // Example: with favourite_limit 8 and 10 combined favorites, the list is cut to
                // the first 8 and the need count becomes 0.
                renderFavoriteList = ArrayList(renderFavoriteList.take(getAmcsConfig().favourite_limit))
            }
            // Never negative, because of the truncation above. Example: limit 8 with 5 favorites
            // gives a need of 3.
            favouriteNeedCount = getAmcsConfig().favourite_limit - renderFavoriteList.size
        }
        //处理推荐
        var recommendList: ArrayList<ServiceBean> = ArrayList()
        var recommendNeedCount = 0
        // A recommend_limit of 0 or less turns the recommendation section off, even when
        // force-filled.
        if (forceFillRecommend && getAmcsConfig().recommend_limit > 0) {
            recommendList = convertToRenderList(recommendMpcList ?: emptyList(), recommendSource, renderFavoriteList)//推荐去重常驻
            // This can be negative when there are more recommendations than the limit. Example:
            // limit 4 with 6 items gives -2. The final trim at the return handles the excess.
            recommendNeedCount = getAmcsConfig().recommend_limit - recommendList.size
        }

        //后台逻辑二次填满，依次为常驻和推荐
        if (favouriteNeedCount > 0 || recommendNeedCount > 0) {
            // The coercion binds only to recommendNeedCount. Example: a favorite need of 3 and a
            // recommend need of -2 request 3 default items, not 1.
            val defaultList = loadDefaultList(renderFavoriteList, recommendList, favouriteNeedCount + recommendNeedCount.coerceAtLeast(0))
            // Favorites are padded first from the shared defaultList, so fillRenderRecommends sees
            // the padded favorites and avoids reusing those entries.
            if (forceFillFavorite) {
                fillRenderFavorites(renderFavoriteList, defaultList, favouriteNeedCount)
            }
            if (forceFillRecommend) {
                fillRenderRecommends(renderFavoriteList, recommendList, defaultList)
            }
        }
        // Only recommendations need trimming here, because favorites were already capped before
        // padding and padding adds at most the missing count.
        return arrayOf(
            renderFavoriteList,
            if (recommendList.size > getAmcsConfig().recommend_limit)
                ArrayList(recommendList.take(getAmcsConfig().recommend_limit))
            else recommendList
        )
    }

    /**
     * MPC数据转换为展示数据
     */
    private fun convertToRenderList(
        mpcList: List<MpcBean>,
        source: String,
        repeatList: ArrayList<ServiceBean> = ArrayList()
    ): ArrayList<ServiceBean> {
        // Items in repeatList are passed to the helper for de-duplication. The result is copied
        // into a new ArrayList so callers can append padding to it.
        val list: ArrayList<ServiceBean> = ArrayList()
        list.addAll(
            with(HomeServicesHelper) { convertToServicesBean(mpcList, repeatList).addSourceType(source) }
        )
        return list
    }

    /**
     * 垫底填满用户常驻
     */
    private fun fillRenderFavorites(
        renderFavoriteList: ArrayList<ServiceBean>,
        defaultList: ArrayList<ServiceBean>,
        favouriteNeedCount: Int
    ) {
        // The default list is filtered against the current favorites before its first
        // favouriteNeedCount entries are appended, keeping the default order.
        if (favouriteNeedCount > 0) {
            HomeServicesHelper.filterRepeat(defaultList, renderFavoriteList)
            renderFavoriteList.addAll(defaultList.take(favouriteNeedCount))
        }
    }

    /**
     *垫底填满推荐
     */
    private fun fillRenderRecommends(
        renderFavoriteList: ArrayList<ServiceBean>,
        renderRecommendList: ArrayList<ServiceBean>,
        defaultList: ArrayList<ServiceBean>
    ) {
        // Recommendations are re-filtered against favorites, which may now include padded default
        // entries.
        HomeServicesHelper.filterRepeat(renderRecommendList, renderFavoriteList)
        // The need is recomputed from the current size rather than taken from the caller, because
        // the filtering above can shrink the list.
        val recommendNeedCount = getAmcsConfig().recommend_limit - renderRecommendList.size
        if (recommendNeedCount > 0) {
            // Default candidates must exclude both favorites and the remaining recommendations, so
            // padding introduces no duplicate across the two sections.
            val removeRepeatList: ArrayList<ServiceBean> = ArrayList()
            removeRepeatList.addAll(renderFavoriteList)
            removeRepeatList.addAll(renderRecommendList)
            HomeServicesHelper.filterRepeat(defaultList, removeRepeatList)
            renderRecommendList.addAll(defaultList.take(recommendNeedCount))
        }
    }

    /**
     * 获取AMCS远程配置
     */
    private fun getAmcsConfig(): HomepageSegmentationConfig = HomepageSegmentationAmcsCenter.remoteConfig

    private fun handleConsolidated() {
        //留存广义数据转换为服务bean
        val servicesMap = localRepository.getConsolidatedMap()
        // Converts the consolidated map read from local storage through the helper; nothing is
        // returned or stored here.
        HomeServicesHelper.convertToConsolidatedService(servicesMap)
    }

    /**
     * 清除所有磁盘数据
     */
    override fun clearAllCache() {
        localRepository.clearMpcServicesAllCache()
    }

    /**
     * 用于渲染页渲染
     */
    override fun getMpcRender(fromType: FromType, showedRenderRecommends: ArrayList<ServiceBean>): Array<List<ServiceBean>> {
        // Only CACHE reloads the fields from disk. Other types render whatever the last load calls
        // left in the fields.
        updateMpcList(fromType)
        val forceFillFavorite = getForceFillFavorite(fromType, favoriteMpcList)
        val forceFillRecommend = getForceFillRecommend(fromType, recommendMpcList, showedRenderRecommends)
        // EDIT renders label favorites as disk-sourced whatever the last load set.
        if (fromType == FromType.EDIT) favoriteSource = "favorite_disk"
        return createRenderList(forceFillFavorite, forceFillRecommend)
    }

    /**
     * 加载默认列表
     */
    @VisibleForTesting
    fun loadDefaultList(favoriteList: List<ServiceBean>, recommendList: List<ServiceBean>, needCount: Int): ArrayList<ServiceBean> {
        // A missing DEFAULT disk cache becomes an empty list, so the AMCS fallback below supplies
        // everything.
        val configDefaultList = localRepository.getValidCache(DiskType.DEFAULT) ?: emptyList()
        val defaultList = HomeServicesHelper.convertToServicesBean(configDefaultList)
        val removeRepeatList: ArrayList<ServiceBean> = ArrayList()
        removeRepeatList.addAll(favoriteList)
        removeRepeatList.addAll(recommendList)
        // If the disk defaults cannot cover needCount after excluding both sections, AMCS items
        // are appended, sized for the whole page. Example: limits 8 and 4 give 12.
        if (!HomeServicesHelper.isEnough(defaultList, removeRepeatList, needCount, defaultSource)) {
            //获取本地现有的数据数量以补全整个页面展示的数量
            val localVisibleCount: Int = getAmcsConfig().favourite_limit + getAmcsConfig().recommend_limit
            //amcs配置的默认列表
            defaultList.addAll(HomeServicesHelper.loadAmcsVisibleList(localVisibleCount, defaultList))
        }
        return defaultList
    }

    @VisibleForTesting
    suspend fun loadInnerFavoriteList(): List<MpcBean> {
        // The disk favorites are the result unless a successful network query replaces them below.
        var innerFavoriteList = localRepository.getValidCache(DiskType.FAVORITE) ?: emptyList()
        //判断磁盘缓存是否过期
        val isDiskExpire = localRepository.isDiskCacheExpire(DiskType.FAVORITE)
        val isDefaultDiskExpire = localRepository.isDiskCacheExpire(DiskType.DEFAULT)
        // The labels are reset on each call so a previous "net" label does not stay on disk data.
        favoriteSource = "favorite_disk"//默认磁盘缓存
        defaultSource = "default_disk"//默认磁盘

        //走后台网络逻辑,查询并处理常驻与推荐
        if ((isDefaultDiskExpire || isDiskExpire) && getAmcsConfig().mpc_query_enable) {
            val groupKeys = HomepageSegmentationAmcsCenter.generateGroupKeys()
            val groupMap = remoteRepository.loadMpcGroupMap(groupKeys, true)
            // A null map keeps the disk list and disk labels. If the map lacks the favourite
            // category, the labels still say "net" while the list stays from disk.
            if (groupMap != null) {
                favoriteSource = "favorite_net"//表示页面来源为接口新数据
                defaultSource = "default_net"
                groupMap[getAmcsConfig().mpc_category_favourite]?.let { list ->
                    innerFavoriteList = list
                }
            }
        }
        return innerFavoriteList
    }

    @VisibleForTesting
    suspend fun loadInnerRecommendList(): Pair<List<MpcBean>, List<MpcBean>> {
        var innerRecommendList: List<MpcBean>
        var innerBiFavoriteList: List<MpcBean>
        // Either switch enables the query path; getRecommendIds then decides which IDs are
        // actually due.
        if (getAmcsConfig().recommend_query_switch || HomepageSegmentationAmcsCenter.isBiFavoritesOn()) {
            //开关打开走解析逻辑
            val recommendIds = getRecommendIds()//查询需要查询的推荐相关渲染
            val biMpIdsPair = queryRecommendBI(recommendIds)
            val mpcBeanListPair = queryBIMpc(biMpIdsPair)
            innerRecommendList = mpcBeanListPair.first
            innerBiFavoriteList = mpcBeanListPair.second
        } else {
            //开关没有打开，读取缓存
            innerRecommendList = if (getAmcsConfig().recommend_limit > 0) localRepository.getValidCache(DiskType.RECOMMEND) ?: emptyList() else emptyList()
            innerBiFavoriteList = localRepository.getValidCache(DiskType.FAVORITE_BI) ?: emptyList()
        }
        return Pair(innerRecommendList, innerBiFavoriteList)
    }

    /**
     * 首次加载数据【读缓存】
     */
    private fun updateMpcList(fromType: FromType) {
        // Other types keep the fields from earlier loads, so network results are not overwritten
        // by disk data.
        if (fromType == FromType.CACHE) {
            biFavoriteMpcList = localRepository.getValidCache(DiskType.FAVORITE_BI)
            favoriteMpcList = localRepository.getValidCache(DiskType.FAVORITE)
            recommendMpcList = localRepository.getValidCache(DiskType.RECOMMEND)
        }
    }

    /**
     * 下拉刷新加载数据
     */
    override suspend fun loadFavoriteList() {
        favoriteMpcList = loadInnerFavoriteList()
    }

    /**
     * 下拉刷新加载数据
     */
    override suspend fun loadRecommendList() {
        val recommendPair = loadInnerRecommendList()
        recommendMpcList = recommendPair.first
        biFavoriteMpcList = recommendPair.second
    }

    /**
     * 获取当前有效的收藏列表
     */
    override fun updateMpcFavorites(): Boolean {
        val currentFavoriteList = localRepository.getValidCache(DiskType.FAVORITE)
        // This compares list contents with ==. It returns false when nothing changed, including
        // when both are null.
        if (favoriteMpcList == currentFavoriteList) {
            return false
        }
        favoriteMpcList = currentFavoriteList
        return true
    }

    /**
     * 获取需要查询的推荐类型
     * 用于推荐渲染的联动
     */
    @VisibleForTesting
    fun getRecommendIds(): List<String> {
        val idList = mutableListOf<String>()
        //MPC相关
        if (getAmcsConfig().recommend_query_switch && getAmcsConfig().recommend_limit > 0) {
            // "HS1" is requested when the recommend cache has expired or its cron schedule is due.
            if (localRepository.isDiskCacheExpire(DiskType.RECOMMEND) || recommendFrequencyMatch(DiskType.RECOMMEND))
                idList.add("HS1")
        }
        //BI相关
        if (HomepageSegmentationAmcsCenter.isBiFavoritesOn()) {
            // "HS2" is requested under the same rule for the BI favorite cache.
            if (localRepository.isDiskCacheExpire(DiskType.FAVORITE_BI) || recommendFrequencyMatch(DiskType.FAVORITE_BI))
                idList.add("HS2")
        }
        return idList
    }

    /**
     * 获取当前时间
     */
    @VisibleForTesting
    fun getNowTime() = System.currentTimeMillis()

    /**
     * 查询推荐BI
     */
    @VisibleForTesting
    suspend fun queryRecommendBI(recommendIds: List<String>): Pair<List<String>, List<String>> {
        // No IDs are due, so nothing is queried; queryBIMpc will then return the disk caches.
        if (recommendIds.isEmpty()) {
            recommendSource = "recommend_disk"
            return Pair(emptyList(), emptyList())
        }
        //BI动态推荐
        val recommendRequest = RecommendRequest()
        recommendRequest.recommenderIds = recommendIds
        val biServiceIdsPair = remoteRepository.queryRecommendBI(recommendRequest)
        //BI没有取到结果进入兜底, 返回空列表
        if (biServiceIdsPair == null || biServiceIdsPair.first == null) {
            if (biServiceIdsPair == null) {
                tracker.biTimeout()
            }
            return Pair(emptyList(), emptyList())
        }
        return Pair(biServiceIdsPair.first ?: emptyList(), biServiceIdsPair.second ?: emptyList())
    }

    /**
     *查询 BI mpc 结果
     */
    @VisibleForTesting
    suspend fun queryBIMpc(biMpIdsPair: Pair<List<String>, List<String>>): Pair<List<MpcBean>, List<MpcBean>> {
        val cacheRecommendMpcList = localRepository.getValidCache(DiskType.RECOMMEND) ?: emptyList()
        val cacheBiFavoriteMpcList = localRepository.getValidCache(DiskType.FAVORITE_BI) ?: emptyList()
        val cacheMpcPair = Pair(cacheRecommendMpcList, cacheBiFavoriteMpcList)
        // Empty ID lists on both sides mean nothing to fetch, so the caches are returned
        // unchanged, possibly empty.
        if (biMpIdsPair.first.isEmpty() && biMpIdsPair.second.isEmpty()) {
            return cacheMpcPair
        }
        val serverMpcPair = remoteRepository.queryMpcListByIds(biMpIdsPair)
        if (serverMpcPair == null) {
            return cacheMpcPair
        }

        // Each side uses server data only if that side was requested and returned. Example: IDs
        // only for recommendations means BI favorites still come from cache.
        val innerBiRecommendMpcList =
            if (!biMpIdsPair.first.isEmpty() && serverMpcPair.first != null)
                serverMpcPair.first!!
            else cacheMpcPair.first

        val innerBiFavoriteMpList =
            if (!biMpIdsPair.second.isEmpty() && serverMpcPair.second != null)
                serverMpcPair.second!!
            else cacheMpcPair.second
        return Pair(innerBiRecommendMpcList, innerBiFavoriteMpList)
    }


    private fun getCombineMpcFavorites(): List<MpcBean> {
        // Favorites keep their order and BI favorites whose mpId is not already present are
        // appended. Example: [A,B] plus BI [B,C] gives [A,B,C]. Duplicates within the BI list
        // itself are kept.
        val combineFavoriteList: MutableList<MpcBean> = favoriteMpcList?.toMutableList() ?: mutableListOf()
        val exitIds = favoriteMpcList?.map { it.mpId } ?: emptyList()
        //BI去重常驻
        val removeRepeatBiList = biFavoriteMpcList?.filter { !exitIds.contains(it.mpId) } ?: emptyList()
        combineFavoriteList.addAll(removeRepeatBiList)
        return combineFavoriteList
    }

    /**
     * 对于广义的频率控制的解析
     */
    @VisibleForTesting
    fun recommendFrequencyMatch(diskType: DiskType): Boolean {
        // Only RECOMMEND and FAVORITE_BI have a schedule; other types get "" and never match.
        val cronString = when (diskType) {
            DiskType.RECOMMEND -> getAmcsConfig().android_recommend_query_frequency
            DiskType.FAVORITE_BI -> getAmcsConfig().android_bi_favourite_query_frequency
            else ->
                ""
        }
        if (cronString.isNullOrEmpty()) {
            return false
        }
        val lastUpdateTime = localRepository.getLastUpdateTime(diskType)
        try {
            // Example: with a cron firing hourly at minute 0 and a last update at 10:15, the next
            // time is 11:00, so this returns true from 11:00 on.
            val nextTime = CronExpression(cronString).getNextValidTimeAfter(Date(lastUpdateTime))//依据上次请求时间寻找下一个请求时间点
            return getNowTime() >= nextTime.time
        } catch (e: Exception) {
            //异常的时候，没有获取到下次执行时间
            tracker.frequencyError()
            LogUtils.w(toValidString(e.message))
            return false
        }
    }
}
