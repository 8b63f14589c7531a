/*
 * Writes CnEntity lists and maps through a BaseDao for CnEntity.
 */
package my.com.dorrevia.db

class CnDaoOperator(cnDao: BaseDao<CnEntity>) :
        MultiLangDaoOperator<CnEntity>(cnDao) {

    /**
     * The no-argument constructor uses the cnDao of DbManger.multiLangDb.
     */
    constructor() : this(DbManger.multiLangDb.cnDao)

    override suspend fun insertOrUpdateList(list: List<CnEntity>?) {
        // Null or empty lists skip the DAO call.
        if (list != null && !list.isEmpty()) {
            val array = list.toTypedArray()
            insertOrUpdateEntities(*array)
        }
    }

    override suspend fun insertOrUpdateMap(map: Map<String?, String?>?) {
        insertOrUpdateList(getList(map))
    }

    /**
     * Each read creates a new CnEntity.
     */
    override val t: CnEntity
        get() = CnEntity()
}
