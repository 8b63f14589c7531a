package my.com.dorrevia.db.h5

import my.com.dorrevia.db.DbManger

class CnH5DaoOperator(myDao: H5BaseDao<*>) : H5MultiLangDaoOperator(myDao) {
    /**
     * Builds a new instance on every access.
     */
    override val t: CnH5Entity
        get() = CnH5Entity()

    /**
     * Falls back to the shared DAO from DbManger.
     */
    constructor() : this(DbManger.h5MultiLangDb.cnH5Dao) {}

    override fun insertOrUpdateList(list: List<*>?) {
        // A null or empty list is skipped; elements must be CnH5Entity or the cast fails.
        if (list != null && list.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            this.insertOrUpdateEntities(*(list as List<CnH5Entity>).toTypedArray())
        }
    }

    override fun insertOrUpdateMap(map: Map<String, String>?, appId: String) {
        insertOrUpdateList(getList(map, appId))
    }
}
