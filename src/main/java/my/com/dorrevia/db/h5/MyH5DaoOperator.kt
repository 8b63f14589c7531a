/*
 * Binds the generic H5MultiLangDaoOperator to MyH5Entity, using the shared database's DAO by
 * default, and turns entity lists or appId-scoped maps into batch upserts.
 */
package my.com.dorrevia.db.h5

import my.com.dorrevia.db.DbManger

class MyH5DaoOperator @JvmOverloads constructor(myDao: H5BaseDao<MyH5Entity> = DbManger.h5MultiLangDb.myH5Dao) :
    H5MultiLangDaoOperator<MyH5Entity>(
        myDao
    ) {

    override fun insertOrUpdateList(list: List<MyH5Entity>?) {
        // A null or empty list returns without any database call.
        if (!list.isNullOrEmpty())
            insertOrUpdateEntities(*(list as List<MyH5Entity>).toTypedArray())
    }

    override fun insertOrUpdateMap(map: Map<String, Any?>?, appId: String) {
        // The inherited getList builds the entities from the map for this appId, and the result
        // goes through the same empty check as above.
        insertOrUpdateList(getList(map, appId))
    }

    override fun getT(): MyH5Entity = MyH5Entity()

}
