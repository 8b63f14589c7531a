/*
 * Caches the search-support flag on its first read. clearCache() resets it, so the next
 * isSupportSearch() reads homeSupportSearch again.
 */
package my.com.dorrevia.home.help

import my.com.dorrevia.common.aliservice.amcs.homeSupportSearch

object HomeSearchHelper {

    @Volatile
    private var supportSearch : Boolean ? = null

    /**
     * 清理 home 搜索
     */
    fun clearCache() {
        supportSearch = null
    }

    fun isSupportSearch() = supportSearch ?: homeSupportSearch.also { supportSearch = it }

}
