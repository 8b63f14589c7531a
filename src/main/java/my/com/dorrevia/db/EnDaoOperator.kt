/*
 * Binds the shared multi-language operator to the EnEntity table and its DAO, turning list and map
 * upserts into one insertOrUpdateEntities call.
 */
package my.com.dorrevia.db

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class EnDaoOperator(enDao: BaseDao<EnEntity>) : MultiLangDaoOperator<EnEntity>(enDao) {
    /**
     * This constructor reads DbManger.multiLangDb, so DbManger.initDb must have run first.
     */
    constructor() : this(DbManger.multiLangDb.enDao)

    /**
     * Returns a new EnEntity on every access.
     */
    override val t: EnEntity
        get() = EnEntity()

    override suspend fun insertOrUpdateList(list: List<EnEntity>?) {
        // A null or empty list is skipped, so no write runs.
        if (list != null && !list.isNullOrEmpty()) {
            insertOrUpdateEntities(*list.toTypedArray<EnEntity>())
        }
    }

    override suspend fun insertOrUpdateMap(map: Map<String?, String?>?) {
        insertOrUpdateList(getList(map))
    }
}
