/*
 * Recommended tiles response holding two tile lists; getMpIdList picks one of them by DiskType and
 * collects its mpId values.
 */
package my.com.dorrevia.home.task

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.home.services.mpc.DiskType

class RecommendTilesResult: RpcResult() {
    var items: List<RecommendedTile>? = null
    var favourites: List<RecommendedTile>? = null

    fun getMpIdList(type: DiskType): List<String> {
        val list = mutableListOf<String>()
        // RECOMMEND reads items and FAVORITE_BI reads favourites; any other DiskType, or a null
        // list, gives an empty result.
        val tiles = when (type) {
            DiskType.RECOMMEND -> {
                items
            }
            DiskType.FAVORITE_BI -> {
                favourites
            }
            else -> {
                null
            }
        }
        tiles?.forEach {
            val id = it.mpId
            // Null or empty ids are dropped, so ids "a", null, "" give ["a"]; order and duplicates
            // are kept.
            if (!id.isNullOrEmpty()) {
                list.add(id)
            }
        }
        return list
    }
}
