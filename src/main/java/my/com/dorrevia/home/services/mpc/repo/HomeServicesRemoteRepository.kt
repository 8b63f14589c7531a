/*
 * Fetches mini-program data from three remote sources and turns it into MpcBean lists or per-group
 * maps for the home services screen. loadMpcGroupMap asks OperationManager for launchable groups
 * by key, converts them with convertToMpcMap and can cache the map. queryRecommendBI gets two ID
 * lists from the recommendation RPC. queryMpcListByIds looks both lists up in one request,
 * restores their order with reorderByMpId, caches them with saveBIMpc and reports to the tracker.
 * Every call is bounded by a timeout from remote config and yields null when it expires, but
 * callbacks that arrive late still record tracking and write the cache.
 */
package my.com.dorrevia.home.services.mpc.repo

import androidx.annotation.VisibleForTesting
import com.alibaba.griver.base.common.rpc.OnRpcResultListener
import com.alibaba.griver.core.Griver
import com.alibaba.griver.core.model.applist.AppInfosResult
import com.alibaba.griver.core.model.applist.FetchAppsByIdsRequest
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.FetchLaunchableGroupsCallback
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.LaunchableGroup
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.MiniProgramLaunchableItem
import com.iap.ac.android.biz.OperationManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.moniter.HomeServiceTracker
import my.com.dorrevia.home.services.mpc.DiskType
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.services.mpc.MpcBean
import my.com.dorrevia.home.task.HomeServicesTask
import my.com.dorrevia.home.task.RecommendRequest

class HomeServicesRemoteRepository(
    private val storageRepository: IStorageRepository = HomeServicesStorageRepository.getInstance(),
    mock: Mock? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val tracker: HomeServiceTracker = HomeServiceTracker(),
) : IRemoteRepository {
    /**
     * Created with the optional mock passed to the constructor; only queryRecommendBI uses it.
     */
    private val task = RpcTaskProxy.create(HomeServicesTask::class.java, mock)

    private suspend inline fun <T> suspendCoroutineWithTimeout(
        timeout: Long, crossinline block: (CancellableContinuation<T?>) -> Unit): T? {
        // On timeout, withTimeoutOrNull cancels the suspended continuation and returns null, so
        // every callback checks isCancelled before calling resume.
        return withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine(block)
        }
    }

    /**
     * 直接收藏或推荐获取的mp信息转成bean对象
     */
    @VisibleForTesting
    fun convertToMpcList(appInfosResult: AppInfosResult?): MutableList<MpcBean> {
        val mpcList = arrayListOf<MpcBean>()
        // A null result, null appInfos or an empty list all give an empty list; otherwise beans
        // keep the order of appInfos.
        appInfosResult?.appInfos?.takeIf { it.isNotEmpty() }?.forEach {
            MpcBean().also { mpc ->
                mpc.name = it.name
                mpc.iconUrl = it.iconURL
                mpc.mpId = it.identifier
                mpcList.add(mpc)
            }
        }
        return mpcList
    }

    /**
     * @param groupKeys acs的标签列表
     * @param stringLaunchableGroupMap acs的标签列表对应的item
     * @param isCancelled 是否超时
     */
    @VisibleForTesting
    fun convertToMpcMap(groupKeys: List<String>, stringLaunchableGroupMap: Map<String, LaunchableGroup>?, isCancelled: Boolean): HashMap<String, List<MpcBean>> {
        val map = hashMapOf<String, List<MpcBean>>()
        // Returns before the favourite key is added below, so this empty map has no favourite
        // entry.
        if (stringLaunchableGroupMap.isNullOrEmpty()) {
            tracker.fetchGroupsFailed("data is empty")
            return map
        }
        // A late response is still tracked as a timeout failure, but conversion goes on so the
        // caller can still cache the data.
        if (isCancelled) {
            tracker.fetchGroupsFailed("timeout")
        } else {
            tracker.fetchGroupsSuccess()
        }
        // Keys missing from the response, or with null launchableItems, are left out of the map;
        // when the cast gives null, the group is stored with an empty list.
        groupKeys.forEach { groupKey ->
            stringLaunchableGroupMap[groupKey]?.launchableItems?.let { items ->
                val mpLists = items as? List<MiniProgramLaunchableItem>
                val beans = mutableListOf<MpcBean>()
                mpLists?.forEach {
                    MpcBean().also { mpc ->
                        mpc.name = it.getName()
                        mpc.iconUrl = it.iconURL
                        mpc.mpId = it.identifier
                        beans.add(mpc)
                    }
                }
                map[groupKey] = beans
            }
        }
        // 保证收藏分类的key存在
        val favoriteCategory = HomepageSegmentationAmcsCenter.remoteConfig.mpc_category_favourite!!
        if (map[favoriteCategory] == null) {
            map[favoriteCategory] = emptyList()
        }
        return map
    }

    /**
     * griver相关埋点
     */
    @VisibleForTesting
    fun pelnevanQueryTracker(cancelled: Boolean, errorCode: String?, orderMpcPair: Pair<MutableList<MpcBean>, MutableList<MpcBean>>?) {
        // An error code takes priority over the timeout flag, and success is tracked only when a
        // result pair is present.
        when {
            errorCode != null -> tracker.pelnevanQueryFailed(errorCode.toString())
            cancelled -> tracker.pelnevanQueryFailed("timeout")
            else -> orderMpcPair?.let { tracker.pelnevanQuerySuccess(it.first, it.second) }
        }
    }

    override suspend fun loadMpcGroupMap(
        groupKeys: List<String>,
        needSaveResultIntoCache: Boolean,
    ): HashMap<String, List<MpcBean>>? {
        // Returns null on timeout. A failure callback resumes with an empty map, so callers can
        // tell a failure from a timeout.
        return suspendCoroutineWithTimeout(HomepageSegmentationAmcsCenter.remoteConfig.mpc_query_timeout_millis) { consumer ->
            OperationManager.fetchLaunchableGroupsWithCodes(groupKeys, object :
                FetchLaunchableGroupsCallback<Map<String, LaunchableGroup>> {
                override fun onFailure(errorCode: String?, message: String?) {
                    tracker.fetchGroupsFailed(errorCode ?: "unKnowErrorCode")
                    if (consumer.isCancelled)
                        return
                    consumer.resume(hashMapOf())
                }

                override fun onResponse(stringLaunchableGroupMap: Map<String, LaunchableGroup>?) {
                    // Read once, before conversion, so tracking, caching and the resume decision
                    // all use the same cancellation state.
                    val isTimeOut = consumer.isCancelled
                    // acs数据转化成mpc数据
                    val mpcMap = convertToMpcMap(groupKeys, stringLaunchableGroupMap, isTimeOut)
                    // 是否缓存
                    if (needSaveResultIntoCache) {
                        // Runs even after a timeout, so a late response still refreshes the cache.
                        storageRepository.saveAllMpc(mpcMap)
                    }
                    // 结果是否超时
                    if (isTimeOut)
                        return
                    consumer.resume(mpcMap)
                }
            })
        }


    }

    /**
     * 调用Griver查询mp信息
     */
    override suspend fun queryMpcListByIds(mpIdsPair: Pair<List<String>, List<String>>): Pair<MutableList<MpcBean>?, MutableList<MpcBean>?>?  =
        suspendCoroutineWithTimeout(HomepageSegmentationAmcsCenter.remoteConfig.pelnevan_query_timeout_millis) { consumer ->
            // griver查询mp信息
            val idList = arrayListOf<String>()
            // Recommend IDs come first, then favourite IDs, in one request; duplicates are not
            // removed.
            idList.addAll(mpIdsPair.first)
            idList.addAll(mpIdsPair.second)
            Griver.fetchAppInfoListByIds(FetchAppsByIdsRequest(idList), object : OnRpcResultListener<AppInfosResult?>{
                override fun onResultFailed(code: Int, message: String?) {
                    LogUtils.w("pelnevan sdk error=$code:$message")
                    pelnevanQueryTracker(consumer.isCancelled, "$code", null)
                    if (consumer.isCancelled)
                        return
                    // Failure gives a pair of nulls, which is different from the plain null
                    // returned on timeout.
                    consumer.resume(null to null)
                }

                override fun onResultSuccess(appInfosResult: AppInfosResult?) {
                    // 将应用信息进行数据转化
                    val mpcList = convertToMpcList(appInfosResult)
                    // The app-info response order is not used. Beans are rearranged to follow the
                    // requested ID lists before caching and tracking.
                    val mpc = reorderByMpId(mpcList, mpIdsPair)
                    // 缓存bi顺序信息
                    saveBIMpc(mpc, mpIdsPair)
                    // 埋点
                    pelnevanQueryTracker(consumer.isCancelled, null, mpc)
                    // 结果是否超时
                    if (consumer.isCancelled)
                        return
                    consumer.resume(mpc)
                }
            })
        }

    /**
     * 调用BI接口获取推荐的mpId
     */
    override suspend fun queryRecommendBI(request: RecommendRequest): Pair<List<String>?, List<String>?>? =
        withTimeoutOrNull(HomepageSegmentationAmcsCenter.remoteConfig.recommned_rpc_timeout_millis) {
            // The launched job's parent is the new SupervisorJob, not this timeout scope. On
            // timeout, join is cancelled and null is returned while the RPC job may keep running.
            var mpIdPair: Pair<List<String>?, List<String>?>? = null
            val job = launch(SupervisorJob() + dispatcher) {
                // Any exception from the RPC or parsing is logged and turned into a pair of nulls
                // instead of propagating.
                mpIdPair = try {
                    val rep = task.queryRecommendTiles(request)
                    // 推荐mp列表
                    val recommendList = if (request.recommenderIds?.contains("HS1") == true) rep.getMpIdList(DiskType.RECOMMEND) else emptyList()
                    // 用户习惯mp列表
                    val favoriteBIList = if (request.recommenderIds?.contains("HS2") == true) rep.getMpIdList(DiskType.FAVORITE_BI) else emptyList()
                    tracker.biMpIdData(recommendList, favoriteBIList)
                    recommendList to favoriteBIList
                } catch (e: Exception) {
                    LogUtils.w(e.message.toValidString())
                    null to null
                }
            }
            job.join()
            mpIdPair
        }

    /**
     * 对bi推荐的顺序进行处理
     */
    @VisibleForTesting
    fun reorderByMpId(mpcList: MutableList<MpcBean>, mpIdsPair: Pair<List<String>, List<String>>): Pair<MutableList<MpcBean>, MutableList<MpcBean>> {
        // Output order follows the ID list. For example, IDs [b, a] with beans [a, b, c] give [b,
        // a]. IDs with no bean are dropped, and a repeated ID adds its bean again.
        val sortRecommend = arrayListOf<MpcBean>()
        mpIdsPair.first.forEach { id ->
            mpcList.forEach { mpc ->
                if (id == mpc.mpId) {
                    sortRecommend.add(mpc)
                }
            }
        }
        val sortFavorite = arrayListOf<MpcBean>()
        mpIdsPair.second.forEach { id ->
            mpcList.forEach { mpc ->
                if (id == mpc.mpId) {
                    sortFavorite.add(mpc)
                }
            }
        }
        return sortRecommend to sortFavorite
    }

    /**
     * 缓存bi推荐后的mp信息
     */
    @VisibleForTesting
    fun saveBIMpc(pelnevanResult: Pair<MutableList<MpcBean>, MutableList<MpcBean>>, mpIdsPair: Pair<List<String>, List<String>>) {
        // A side is saved whenever any IDs were requested for it, even if no bean matched; in that
        // case an empty list is written.
        if (mpIdsPair.first.isNotEmpty()) {
            storageRepository.saveMpcBeanList(DiskType.RECOMMEND, pelnevanResult.first)
        }
        if (mpIdsPair.second.isNotEmpty()) {
            storageRepository.saveMpcBeanList(DiskType.FAVORITE_BI, pelnevanResult.second)
        }
    }
}
