/*
 * Declares loading of favourite and recommended lists, cache clearing, building MPC render lists
 * for a FromType, and favourite updates; only the two loads suspend.
 */
package my.com.dorrevia.home.services.mpc.repo

import java.util.ArrayList

import my.com.dorrevia.home.services.mpc.FromType

import my.com.dorrevia.home.bean.ServiceBean

interface IHomeServicesRepository {
    /**
     * 加载用户收藏
     */
    suspend fun loadFavoriteList()

    /**
     * 加载用户推荐
     */
    suspend fun loadRecommendList()

    /**
     * 清空缓存
     */
    fun clearAllCache()

    /**
     * 获取MPC的渲染类别
     */
    fun getMpcRender(
        fromType: FromType,
        showedRenderRecommends: ArrayList<ServiceBean>,
    ): Array<List<ServiceBean>>

    /**
     * 更新当前的MPC收藏的数据类
     */
    fun updateMpcFavorites(): Boolean
}
