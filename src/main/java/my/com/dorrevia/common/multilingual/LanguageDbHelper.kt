/*
 * Looks up translated text for Malay, English or Chinese in a local database, through one DAO
 * operator per language that is created on first use and cached for later queries. Key lookups
 * pass a fallback key to the operator only when one is given, and turn a missing result into an
 * empty string. queryModels returns the operator's entity list unchanged.
 */
package my.com.dorrevia.common.multilingual

import my.com.dorrevia.db.BaseMultiLangEntity
import my.com.dorrevia.db.CnDaoOperator
import my.com.dorrevia.db.EnDaoOperator
import my.com.dorrevia.db.MultiLangDaoOperator
import my.com.dorrevia.db.MyDaoOperator

/**
 * 从本地数据库中查询多语言
 */
internal object LanguageDbHelper {

    /**
     * Values are stored as Any and cast back to MultiLangDaoOperator in getOperator.
     */
    private val mDaoOperators: MutableMap<TNGLanguageEnumType, Any> =
        HashMap()

    private fun queryKeyOrFallbackKey(
        key: String,
        fallbackKey: String?,
        operator: MultiLangDaoOperator<BaseMultiLangEntity>
    ): String {
        val result = if (fallbackKey != null) {
            operator.queryKeyOrFallbackKey(key, fallbackKey)
        } else {
            operator.queryKey(key)
        }
        // Callers therefore can't tell a missing key from a stored empty translation.
        return result ?: ""
    }

    /**
     * 马来语
     */
    fun queryMsKey(key: String, fallbackKey: String? = null): String {
        return queryKeyOrFallbackKey(
            key,
            fallbackKey,
            getOperator(TNGLanguageEnumType.MY)
        )
    }

    /**
     * 英文
     */
    fun queryEnKey(key: String, fallbackKey: String? = null): String {
        return queryKeyOrFallbackKey(
            key,
            fallbackKey,
            getOperator(TNGLanguageEnumType.EN)
        )
    }

    /**
     * 中文
     */
    fun queryZhKey(key: String, fallbackKey: String? = null): String {
        return queryKeyOrFallbackKey(
            key,
            fallbackKey,
            getOperator(TNGLanguageEnumType.CN)
        )
    }

    /**
     * 根据语种类型获取（并缓存）多语言数据库操作类
     */
    private fun getOperator(type: TNGLanguageEnumType):MultiLangDaoOperator<BaseMultiLangEntity> {
        var operator = mDaoOperators[type]
        if (operator == null) {
            // The when covers all three language types, so every type gets an operator, which is
            // stored before returning.
            operator = when (type) {
                TNGLanguageEnumType.MY -> MyDaoOperator()
                TNGLanguageEnumType.EN -> EnDaoOperator()
                TNGLanguageEnumType.CN -> CnDaoOperator()
            }
            mDaoOperators[type] = operator
        }
        return operator as MultiLangDaoOperator<BaseMultiLangEntity>
    }

    fun queryModels(
        name: String,
        type: TNGLanguageEnumType
    ): List<BaseMultiLangEntity>? {
        return getOperator(type).queryModels(name)
    }
}
