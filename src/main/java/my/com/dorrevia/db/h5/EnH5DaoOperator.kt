/*
 * Specializes the multi-language operator for EnH5Entity: it creates blank entities, writes a list
 * only when it is non-null and non-empty, and writes a map as the list that getList builds from
 * it.
 */
package my.com.dorrevia.db.h5

import my.com.dorrevia.db.DbManger

class EnH5DaoOperator (enDao: H5BaseDao<EnH5Entity>) : H5MultiLangDaoOperator<EnH5Entity>( enDao) {


    override fun getT() = EnH5Entity()

    override fun insertOrUpdateList(list: List<EnH5Entity>?) {
        val entityList = list as? Collection<EnH5Entity>
        if (entityList != null && !entityList.isEmpty()) {
            insertOrUpdateEntities(*entityList.toTypedArray())
        }
    }
    override fun insertOrUpdateMap(map: Map<String, Any?>?, appId: String) {
        val list = getList(map, appId)
        insertOrUpdateList(list)
    }
    /**
     * With no arguments, it uses the enH5Dao from DbManger.h5MultiLangDb.
     */
    constructor(): this(DbManger.h5MultiLangDb.enH5Dao)

}
