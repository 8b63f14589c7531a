package my.com.dorrevia.home.services.mpc.repo

import my.com.dorrevia.home.services.mpc.MpcBean
import my.com.dorrevia.home.task.RecommendRequest

/**
 * Fetches MPC tile data and recommendation ids from the remote source.
 */
interface IRemoteRepository {
    /**
     * @return Mapping data list from given group keys
     */
    suspend fun loadMpcGroupMap(groupKeys: List<String>, needSaveResultIntoCache: Boolean): HashMap<String, List<MpcBean>>?

    /**
     * @return recommend service ids
     */
    suspend fun queryRecommendBI(request: RecommendRequest): Pair<List<String>?, List<String>?>?

    /**
     * @param mpIdsPair first: Auto Pin Service Ids, second: Other Ids
     *
     * @return Pair of List<MpcBean>.
     * First: Mapping data from given auto pin ids.
     * Second: Mapping data from given ids
     */
    suspend fun queryMpcListByIds(mpIdsPair: Pair<List<String>, List<String>>): Pair<MutableList<MpcBean>?, MutableList<MpcBean>?>?
}
