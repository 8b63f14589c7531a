/*
 * Declares storage for MpcBean lists kept per DiskType, with expiry checks and update times, so
 * callers can choose between reusing cached lists and replacing them.
 */
package my.com.dorrevia.home.services.mpc.repo

import my.com.dorrevia.home.services.mpc.DiskType
import my.com.dorrevia.home.services.mpc.MpcBean

interface IStorageRepository {
    fun saveAllMpc(mpcMap: Map<String, List<MpcBean>>)
    fun isDiskCacheExpire(diskType: DiskType): Boolean
    fun getValidCache(diskType: DiskType): List<MpcBean>?
    fun getLastUpdateTime(diskType: DiskType): Long
    fun saveMpcBeanList(diskType: DiskType, list: List<MpcBean>)
    fun clearMpcServicesAllCache()
    fun getConsolidatedMap(): HashMap<String, List<MpcBean>>
}
