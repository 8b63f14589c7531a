package my.com.dorrevia.home.services.mpc.repo

import my.com.dorrevia.home.bean.ServiceBean

/**
 * Supplies home service tiles grouped by category name.
 */
interface ICategorizedTilesRepository {
    /**
     * @param categoryId Optional parameter to fetch tiles only for a specific category.
     *
     * @return categoryId could be
     *  - blank: retain all categories including 'Favourites'.
     *  - 'FAVOURITE': only retained favourites.
     *  - any category keys to matched.
     */
    suspend fun getCategorizedTiles(filterVisibility: Boolean, categoryId: String): Map<String, List<ServiceBean>>
}
