/*
 * Ties the shared operator base to MyDao, by default the one from DbManger.multiLangDb, and saves
 * entity lists or key maps through insertOrUpdateEntities.
 */
package my.com.dorrevia.db

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class MyDaoOperator : MultiLangDaoOperator<MyEntity> {
    constructor() : super(DbManger.multiLangDb.myDao)
    constructor(myDao: BaseDao<MyEntity>) : super(myDao)

    override val t: MyEntity
        get() = MyEntity()

    override suspend fun insertOrUpdateList(items: List<MyEntity>?) {
        items?.let {
            // Null or empty input returns without a database call.
            if (it.isNotEmpty()) {
                insertOrUpdateEntities(*it.toTypedArray())
            }
        }
    }

    override suspend fun insertOrUpdateMap(items: Map<String?, String?>?) =
        insertOrUpdateList(getList(items))
}
