/*
 * Gives the base factory the H5MultiLang class and the database file name "h5_multi_lang_db".
 */
package my.com.dorrevia.db.h5

import my.com.dorrevia.db.AbsDbFactory

class H5MultiLangDbFactory : AbsDbFactory<H5MultiLang>() {
    override fun getDbClass(): Class<H5MultiLang> {
        return H5MultiLang::class.java
    }

    override fun getDbName(): String {
        return MULTI_LANG_DB_NAME
    }


    companion object {
        /**
         * Equals the version = 1 declared on H5MultiLang.
         */
        const val H5_MULTI_LANG_VERSION = 1
        val MULTI_LANG_DB_NAME = "h5_multi_lang_db"
    }

}
