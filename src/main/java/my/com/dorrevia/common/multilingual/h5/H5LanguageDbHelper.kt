/*
 * Routes H5 multilingual key-value reads, writes and deletes for three languages to per-language
 * DAO operators, each call scoped by an app id. The object's initializer sets up the H5 database
 * once, on first access, unless the emergency flag is on. Every public method goes through
 * getOperator, which lazily creates one operator per language and caches it in a shared map.
 * Callers choose the language by picking the My, En or Cn variant of each query, insert or delete
 * call.
 */
package my.com.dorrevia.common.multilingual.h5

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.webMultilingualComponentEmergency
import my.com.dorrevia.common.multilingual.TNGLanguageEnumType
import my.com.dorrevia.db.DbManger
import my.com.dorrevia.db.h5.BaseH5MultiLangEntity
import my.com.dorrevia.db.h5.CnH5DaoOperator
import my.com.dorrevia.db.h5.EnH5DaoOperator
import my.com.dorrevia.db.h5.H5MultiLangDaoOperator
import my.com.dorrevia.db.h5.MyH5DaoOperator

object H5LanguageDbHelper {

    /**
     * Maps each language to its operator, stored as Any. It is filled only inside the synchronized
     * getOperator, so each language gets at most one operator for the object's lifetime.
     */
    private val mDaoOperators: HashMap<TNGLanguageEnumType, Any> = HashMap()

    /**
     * Runs once, when the object is first touched, before the first query method runs.
     */
    init {
        //降级预案开启时不初始化H5数据库
        if (!webMultilingualComponentEmergency) {
            DbManger.initH5Db(ClientHelper.getClient().context)
        }
    }

    @VisibleForTesting
    @Synchronized
    fun getOperator(type: TNGLanguageEnumType): H5MultiLangDaoOperator<BaseH5MultiLangEntity> {
        var operator = mDaoOperators[type]
        if (operator == null) {
            operator = when (type) {
                TNGLanguageEnumType.MY -> {
                    MyH5DaoOperator()
                }
                TNGLanguageEnumType.EN -> {
                    EnH5DaoOperator()
                }
                TNGLanguageEnumType.CN -> {
                    CnH5DaoOperator()
                }
            }

            mDaoOperators.put(type, operator)
        }

        // The map holds Any, so the generic cast is not checked at runtime and relies on every
        // stored operator handling BaseH5MultiLangEntity.
        @Suppress("UNCHECKED_CAST")
        return operator as H5MultiLangDaoOperator<BaseH5MultiLangEntity>
    }


    fun queryMyByAppId(appId: String): MutableList<BaseH5MultiLangEntity>? =
        getOperator(TNGLanguageEnumType.MY).queryAllByAppId(appId)

    fun queryMyKeys(keys: List<String>, appId: String): MutableList<BaseH5MultiLangEntity>? =
        getOperator(TNGLanguageEnumType.MY).queryKeys(keys, appId)

    /**
     * The map is nullable for the My and Cn variants but not for En. Handling a null map is left
     * to insertOrUpdateMap.
     */
    fun insertOrUpdateMyMap(map: Map<String, Any?>?, appId: String) =
        getOperator(TNGLanguageEnumType.MY).insertOrUpdateMap(map, appId)

    fun deleteMyByAppId(appId: String) =
        getOperator(TNGLanguageEnumType.MY).deleteByAppId(appId)

    fun queryEnByAppId(appId: String): MutableList<BaseH5MultiLangEntity>? =
        getOperator(TNGLanguageEnumType.EN).queryAllByAppId(appId)

    fun queryEnKeys(key: List<String>, appId: String): MutableList<BaseH5MultiLangEntity>? =
        getOperator(TNGLanguageEnumType.EN).queryKeys(key, appId)

    fun insertOrUpdateEnMap(map: Map<String, Any?>, appId: String) =
        getOperator(TNGLanguageEnumType.EN).insertOrUpdateMap(map, appId)

    fun deleteEnByAppId(appId: String) =
        getOperator(TNGLanguageEnumType.EN).deleteByAppId(appId)

    fun queryCnByAppId(appId: String): MutableList<BaseH5MultiLangEntity>? =
        getOperator(TNGLanguageEnumType.CN).queryAllByAppId(appId)

    fun queryCnKeys(keys: List<String>, appId: String): MutableList<BaseH5MultiLangEntity>? =
        getOperator(TNGLanguageEnumType.CN).queryKeys(keys, appId)

    fun insertOrUpdateCnMap(map: Map<String, Any?>?, appId: String) =
        getOperator(TNGLanguageEnumType.CN).insertOrUpdateMap(map, appId)

    fun deleteCnByAppId(appId: String) =
        getOperator(TNGLanguageEnumType.CN).deleteByAppId(appId)
}
