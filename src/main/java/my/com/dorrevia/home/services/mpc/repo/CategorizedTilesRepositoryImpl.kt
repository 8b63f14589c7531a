/*
 * Builds a map from category name to service tiles for getCategorizedTiles, with the user's stored
 * favourites added as an extra entry. Data comes from the first source that has any:
 * HomeServicesHelper's consolidated map (only when filterVisibility is true), then the locally
 * stored consolidated map, then a remote group load that is not written back to cache. Raw MpcBean
 * lists go through HomeServicesHelper.convertToServicesBean and are then narrowed by
 * filterByCategory, so the favourites step runs last on the narrowed map.
 */
package my.com.dorrevia.home.services.mpc.repo

import my.com.dorrevia.home.services.mpc.DiskType
import my.com.dorrevia.home.services.mpc.HomeServicesHelper
import my.com.dorrevia.home.services.mpc.HomepageSegmentationAmcsCenter
import my.com.dorrevia.home.services.mpc.MpcBean

import my.com.dorrevia.home.bean.ServiceBean

/**
 * By default the remote repository is built with the same local repository instance this class
 * reads from.
 */
class CategorizedTilesRepositoryImpl(
    private val localRepository: IStorageRepository = HomeServicesStorageRepository(),
    private val remoteRepository: IRemoteRepository = HomeServicesRemoteRepository(localRepository)
) : ICategorizedTilesRepository {

    /**
     * Holds whatever map HomeServicesHelper.consolidatedMap refers to when this object is built;
     * if that property is later pointed at another map, this field does not see it.
     */
    private val consolidatedMap = HomeServicesHelper.consolidatedMap

    private fun Map<String, List<ServiceBean>>.addFavouriteByUser(
        filterVisibility: Boolean,
        categoryId: String
    ): Map<String, List<ServiceBean>> {
        // Favourites are added only for a blank id or FAVOURITE_KEY; an id such as "Food" returns
        // the map unchanged.
        if (categoryId.isNotBlank() && categoryId != FAVOURITE_KEY) {
            return this
        }
        val favoritesByUser = getUserFavouriteTiles(filterVisibility)
        // The copy replaces any FAVOURITE_KEY entry already present, and the entry is set even
        // when the user has no favourites.
        return this.toMutableMap().also { it[FAVOURITE_KEY] = favoritesByUser }
    }

    private fun convertRawMpcDataToServiceBean(
        rawMap: HashMap<String, List<MpcBean>>,
        filterVisibility: Boolean
    ): Map<String, List<ServiceBean>> {
        val group = mutableMapOf<String, List<ServiceBean>>()
        val config = HomepageSegmentationAmcsCenter.remoteConfig
        rawMap.forEach { (key, value) ->
            if (key == config.mpc_category_favourite || key == config.mpc_category_default) return@forEach
            HomepageSegmentationAmcsCenter.getCategoriesMap()[key]?.let {
                group[it] = convertToServicesBean(value, filterVisibility)
            }
        }
        return group
    }

    private fun convertToServicesBean(data: List<MpcBean>, filterVisibility: Boolean) =
        HomeServicesHelper.convertToServicesBean(data, needFilterVisibility = filterVisibility)

    private fun convertToServicesBeanMap(rawMap: HashMap<String, List<MpcBean>>, filterVisibility: Boolean):
            Map<String, List<ServiceBean>> {
        val map = mutableMapOf<String, List<ServiceBean>>()
        rawMap.forEach { (t, u) ->
            map[t] = convertToServicesBean(u, filterVisibility)
        }
        return map
    }

    private fun Map<String, List<ServiceBean>>.filterByCategory(categoryId: String): Map<String, List<ServiceBean>> {
        if (categoryId.isBlank()) return this // retain all
        val filtered = mutableMapOf<String, List<ServiceBean>>()
        // The match is exact, so the result has at most one entry and is empty when no key
        // matches.
        this.forEach { (key, value) ->
            if (key == categoryId) {
                filtered[key] = value
            }
        }
        return filtered
    }

    private suspend fun getConsolidatedList(filterVisibility: Boolean, categoryId: String): Map<String, List<ServiceBean>> {
        // The shared map is reused only for filterVisibility true; with false, beans are converted
        // again from cache.
        if (consolidatedMap.isNotEmpty() && filterVisibility) return consolidatedMap.filterByCategory(categoryId)

        val fromCache = getFromCache(filterVisibility)
        if (fromCache.isNotEmpty()) return fromCache.filterByCategory(categoryId)

        // if cache is empty, fetch from remote
        val groupKeys = HomepageSegmentationAmcsCenter.generateGroupKeys()
        // Passing false keeps this fallback result out of the cache; a null result falls through
        // to an empty map, to which favourites may still be added.
        remoteRepository.loadMpcGroupMap(groupKeys, false)?.let { rawMap ->
            return convertRawMpcDataToServiceBean(rawMap, filterVisibility)
                .filterByCategory(categoryId)
        }

        return emptyMap()
    }

    private fun getFromCache(filterVisibility: Boolean): Map<String, List<ServiceBean>> {
        val map = localRepository.getConsolidatedMap()
        return convertToServicesBeanMap(map, filterVisibility)
    }

    private fun getUserFavouriteTiles(filterVisibility: Boolean): List<ServiceBean> {
        // A missing entry gives an empty list here, and so does an entry that failed to parse.
        return localRepository.getValidCache(DiskType.FAVORITE)
            ?.let {
                convertToServicesBean(it, filterVisibility)
            } ?: listOf()
    }

    override suspend fun getCategorizedTiles(filterVisibility: Boolean, categoryId: String): Map<String, List<ServiceBean>> {
        return getConsolidatedList(filterVisibility, categoryId).addFavouriteByUser(filterVisibility, categoryId)
    }
}
