/*
 * Empties the dynamic banner table and its state table through the DAO; both entry points do the
 * same thing.
 */
package my.com.dorrevia.db.dynamic

import androidx.room.Transaction

object DynamicBannerClearer {

    @JvmStatic
    @Transaction
    fun clearBannersAndState(dao: DynamicBannersDao) {
        dao.deleteBanners()
        dao.deleteState()
    }

    @JvmStatic
    fun clearBanners(dao: DynamicBannersDao) {
        clearBannersAndState(dao)
    }
}
