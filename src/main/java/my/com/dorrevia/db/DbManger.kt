/*
 * Holds process-wide handles to the multi-language, inbox and H5 multi-language databases, which
 * two init methods create on first call. initDb must run before multiLangDb or inboxDb is read,
 * and initH5Db before h5MultiLangDb; otherwise the lateinit properties throw.
 */
package my.com.dorrevia.db

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.db.h5.H5MultiLang
import my.com.dorrevia.db.h5.H5MultiLangDbFactory
import my.com.dorrevia.db.inbox.InboxDao
import my.com.dorrevia.db.inbox.InboxDbFactory

@StabilityInferred(parameters = 0)
object DbManger {
    var isInit: Boolean = false
        private set
    lateinit var multiLangDb: MultiLang
    lateinit var inboxDb: InboxDao
    var isH5Init: Boolean = false
        private set
    lateinit var h5MultiLangDb: H5MultiLang

    fun initDb(context: Context) {
        if (!isInit) {
            val multiLangDbFactory = MultiLangDbFactory();
            multiLangDb = multiLangDbFactory.init(context)
            inboxDb = InboxDbFactory().init(context).inboxDao
            // The flag is set only after both databases are built, so if a factory throws, a later
            // call tries again.
            isInit = true
        }
    }

    fun initH5Db(context: Context) {
        if (!isH5Init) {
            val multiLangDbFactory = H5MultiLangDbFactory();
            h5MultiLangDb = multiLangDbFactory.init(context)
            isH5Init = true
        }
    }
}
