package my.com.dorrevia.user.model.inbox

import android.content.Context
import android.util.Base64
import androidx.annotation.VisibleForTesting
import com.clevertap.android.sdk.inbox.CTInboxMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.isInvalid
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.db.DbManger
import my.com.dorrevia.db.inbox.ICleverTapInboxRepository
import my.com.dorrevia.db.inbox.IInboxRepository
import my.com.dorrevia.db.inbox.InboxDao
import my.com.dorrevia.db.inbox.InboxItem
import my.com.dorrevia.db.inbox.countUnreadById
import my.com.dorrevia.db.inbox.markIdsRead
import my.com.dorrevia.ewallet.model.InboxBean
import my.com.dorrevia.user.config.InboxPageTracker
import my.com.dorrevia.user.model.UserInfoStorage
import java.util.Date
import kotlin.math.max

@VisibleForTesting
internal const val DELETE_SIZE_LIMIT = 50

class UserInboxRepository(
    @get:VisibleForTesting val api: IInboxRpcDataSource,
    internal val dao: InboxDao = DbManger.inboxDb,
    private val store: UserInfoStorage = UserInfoStorage(),
    private val scope: CoroutineScope = MainScope(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : IInboxRepository {
    val id: String
        get() = store.getLoginId()

    internal val tracker = InboxPageTracker(this)

    internal val ctRepository: ICleverTapInboxRepository by lazy {
        Hummingbird.provide(ICleverTapInboxRepository::class.java)
    }

    /** Sync inbox messages from backend */
    @ExperimentalCoroutinesApi
    private suspend fun getMsgFromBe(id: String): Int {
        return withContext(dispatcher) {
            val list = api.suspendGetMessage(id)
            var i = 0
            if (list.isNotEmpty()) {
                // Returns the number of inserted rows, and the stored unread count is reset only
                // when the backend returned something.
                i = dao.insertInboxMessages(list).size
                store.setInboxUnreadCount()
            }
            LogUtils.d("User Inbox onInsertNewMsg size=$i")
            i
        }
    }

    /** Get messages from DB and CleverTap */
    @ExperimentalCoroutinesApi
    override fun getAllMessages(context: Context, callback: (List<*>, List<*>) -> Unit) {
        scope.launch(Dispatchers.Main) {
            // Read once so that the backend sync, the DB query and the delete all use the same
            // login, even if it changes mid-run.
            val id = this@UserInboxRepository.id
            val list: List<InboxBean> = try {
                val num = getMsgFromBe(id)
                tracker.onInsertMsg(num)
                val list = dao.getAllMsg(id)
                tracker.onQueryMsg(list.size)
                deleteMsg(list)
            } catch (e: Exception) {
                LogUtils.e("User Inbox onGetMsgError= ${e.message}")
                tracker.onGetMessagesError(e.message)
                listOf()
            }

            val ctList = susGetCleverTapList()
            val allMsgSize = list.size
            var ctAllMsgSize = 0
            if (ctList.isNotEmpty()) {
                ctAllMsgSize = ctList.size
            }
            tracker.onReturnH5Msg(allMsgSize, ctAllMsgSize)
            callback(list, ctList)
        }
    }

    override fun insertMessage(context: Context, title: String, msg: String) {
        scope.launch(Dispatchers.Main) {
            val bean = InboxItem()
            bean.title = title
            bean.content = msg
            bean.loginId = id
            bean.setUtcTime()
            LogUtils.d("User Inbox onInsertMsg =$bean")
            val arrays = mutableListOf<InboxItem>()
            arrays.add(bean)
            dao.insertInboxMessages(arrays)
        }
    }

    override fun getUnreadInboxCount(
        context: Context,
        entry: Int,
        callback: (Int) -> Unit
    ) {
        scope.launch(Dispatchers.Main) {
            val num = susGetUnreadCount(entry)
            // The count is dropped when the context is no longer valid, so the callback may never
            // run.
            if (!context.isInvalid()) {
                callback(num)
            }
        }
    }

    /** Mark messages as read */
    override fun markMessagesRead(
        context: Context,
        type: String,
        ids: Array<out String>,
        callback: (Boolean) -> Unit
    ) {
        // An empty id array reports success without touching either store. A type other than the
        // two handled ones never invokes the callback.
        if (ids.isEmpty()) {
            callback(true)
            return
        }
        if (type == "CLEVER_TAP") {
            scope.launch (Dispatchers.Main) {
                withContext(dispatcher) {
                    ctRepository.markMessagesRead(arrayOf(*ids))
                }
                callback(true)
            }
        } else if (type == "TNGD") {
            scope.launch(Dispatchers.Main) {
                val idArray: List<Long> = ids.map {
                    TypeConversionUtils.stringToLong(it)
                }.toList()
                val cnt = dao.markIdsRead(idArray)
                // Success only when every parsed id was updated, so an unknown or unparsable id
                // makes the whole call report false.
                val suc = cnt == idArray.size
                callback(suc)
            }
        }
    }

    /** Delete messages */
    override fun deleteMessages(
        context: Context,
        type: String,
        idList: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        if (idList.isEmpty()) {
            callback(true)
            return
        }
        if (type == "CLEVER_TAP") {
            scope.launch(Dispatchers.Main) {
                withContext(dispatcher) {
                    ctRepository.deleteMessages(idList)
                }
                callback(true)
            }
        } else if (type == "TNGD") {
            scope.launch(Dispatchers.Main) {
                val ids = idList.map {
                    TypeConversionUtils.stringToLong(it)
                }

                val result = dao.deleteMessagesById(ids)
                // As with marking read, success requires one deleted row per requested id.
                callback(result == ids.size)
            }
        }
    }

    /** Keeps up to [DELETE_SIZE_LIMIT] live messages; deleted, expired and surplus ones are removed from the DB */
    private suspend fun deleteMsg(allMsg: List<InboxItem>)
            : List<InboxBean> {
        return withContext(dispatcher) {
            val arrays = mutableListOf<InboxItem>()
            // Ends as the creation time of the newest expired message, or stays 0 when none
            // expired, and is reported with the delete count.
            var maxExpiredTime: Long = 0
            val inboxBeans = ArrayList<InboxBean>()
            allMsg.forEach {
                val createdDate = it.timeDate
                val isExpiredMsg = isExpired(createdDate)

                if (isExpiredMsg) {
                    maxExpiredTime = max(maxExpiredTime, createdDate.time)
                }

                // Order of allMsg decides survivors: the first DELETE_SIZE_LIMIT live messages are
                // kept, and every later one is deleted even if unread. With 60 live and 10
                // expired, 50 are returned and 20 deleted.
                if (it.deleted || isExpiredMsg || inboxBeans.size >= DELETE_SIZE_LIMIT) {
                    arrays.add(it)
                } else {
                    inboxBeans.add(convertToInboxBean(it, createdDate))
                }
            }

            // Skips the DB delete and tracking when nothing is surplus, deleted or expired.
            if (arrays.isEmpty()) {
                inboxBeans
            } else {
                val num = dao.deleteMessages(arrays)
                tracker.onDeleteMsg(num, maxExpiredTime)
                LogUtils.d("User Inbox onDeleteMsg size=$num")
                inboxBeans
            }
        }
    }

    internal fun convertToInboxBean(it: InboxItem, timeDate: Date): InboxBean {
        // A zero timestamp is only logged; the message is still converted and returned.
        if (timeDate.time == 0L) {
            LogUtils.d("User Inbox onConvertItemError= $it")
        }

        return InboxBean().apply {
            id = it.id.toString()
            time = timeDate.time.toString()
            title = it.title
            isread = it.hasRead
            msgType = it.type
            loginId = it.loginId
            // These message types store their content Base64-encoded
            content = if (msgType == 1 || msgType == 2 || msgType == 3 || msgType == 6) {
                String(Base64.decode(it.content, Base64.DEFAULT))
            } else {
                it.content
            }
            // Empty content is logged but the bean is still returned.
            if (content.isNullOrEmpty()) {
                LogUtils.d("User Inbox onNullItemContent= $it")
            }
            externalExtInfo = toValidString(it.externalExtInfo)
        }
    }

    /** A message expires after seven days */
    fun isExpired(it: Date) =
        System.currentTimeMillis() - it.time >= 7 * 24 * 60 * 60 * 1000

    /** get CleverTap messages */
    private suspend fun susGetCleverTapList(): List<CTInboxMessage> {
        return withContext(dispatcher) {
            ctRepository.getAllMsg().orEmpty()
        }
    }

    /** An entry of -1 always counts the DB and adds the plain CleverTap unread count */
    private suspend fun susGetUnreadCount(needCtMsg: Int): Int {
        return withContext(dispatcher) {
            var unreadCount = store.inboxUnreadCount
            val isNeededCtMsg = needCtMsg == -1
            // The stored count is trusted unless it is zero or the caller passes -1; only then is
            // the DB unread count added. With a stored count of 3 and entry 0, the result is 3
            // plus the tracked CleverTap count.
            if (isNeededCtMsg || unreadCount == 0) {
                unreadCount += dao.countUnreadById(this@UserInboxRepository.id)
            }

            // Only entry -1 reads the CleverTap count without tracking; every other entry goes
            // through the tracking getter.
            if (isNeededCtMsg) unreadCount + ctRepository.getUnreadCount()
            else unreadCount + ctRepository.getUnreadCountWithTracking()
        }
    }

    /** Query the unread message count */
    override fun queryVersions(
        loginId: String,
        callback: (Int, String?) -> Unit
    ) {
        scope.launch {
            var count = 0
            try {
                // The backend count is saved before the local unread count is added. If the query
                // throws, count stays 0, and if only the local step throws, it keeps the backend
                // value. The callback always runs with a null second argument.
                count = suspendQueryVersion(loginId)
                count += susGetUnreadCount(0)
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
            callback(count, null)
        }
    }

    private suspend fun suspendQueryVersion(loginId: String) =
        withContext(dispatcher) {
            val count = api.queryVersionsSync(loginId)
            saveUnreadMsgCount(count)
            count
        }

    override fun saveUnreadMsgCount(msgNum: Int) {
        // Negative counts are ignored so the stored value stays unchanged.
        if (msgNum >= 0) {
            store.setInboxUnreadCount(msgNum)
        }
    }
}
