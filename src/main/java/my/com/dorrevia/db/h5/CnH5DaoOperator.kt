/*
 * Binds the shared multilingual DAO operator to CnH5Entity. By default it uses the DAO from
 * DbManger's H5 database.
 */
package my.com.dorrevia.db.h5

import my.com.dorrevia.db.DbManger

class CnH5DaoOperator(myDao: H5BaseDao<CnH5Entity>) : H5MultiLangDaoOperator<CnH5Entity>(myDao) {
    override fun getT(): CnH5Entity = CnH5Entity()

    constructor() : this(DbManger.h5MultiLangDb.cnH5Dao) {}

    /**
     * Skips null or empty lists; otherwise it passes the rows to insertOrUpdateEntities as a
     * vararg array.
     */
    override fun insertOrUpdateList(list: List<CnH5Entity>?) {
        if (list != null && list.isNotEmpty()) {
            @Suppress("UNCHECKED_CAST")
            this.insertOrUpdateEntities(*(list as List<CnH5Entity>).toTypedArray())
        }
    }

    /**
     * Turns the map into entities for appId with getList, then saves them like any list.
     */
    override fun insertOrUpdateMap(map: Map<String, Any?>?, appId: String) {
        insertOrUpdateList(getList(map, appId))
    }
}
