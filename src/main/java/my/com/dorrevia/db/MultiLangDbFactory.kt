/*
 * Supplies AbsDbFactory with the database name and Room class for MultiLang; the version is const
 * so MultiLang's @Database annotation can read it.
 */
package my.com.dorrevia.db

class MultiLangDbFactory : AbsDbFactory<MultiLang>() {

    override fun getDbName(): String = MULTI_LANG_DB_NAME

    override fun getDbClass(): Class<MultiLang> = MultiLang::class.java

    companion object {
        const val MULTI_LANG_VERSION:Int = 1

        val MULTI_LANG_DB_NAME: String = "multi_lang_db"
    }
}
