/*
 * Reports whether the logged-in account has a failed auto-debit transaction as a cold Flow of
 * AutoDebitStatus, backed by a status string and a save time kept in shared preferences.
 * queryAutoDebitHasFailedList first asks cacheIsExpiredOrCacheNone about the stored status; a
 * fresh entry is emitted as is, otherwise the list RPC runs and each entry's extInfo JSON is
 * checked for the failTransaction flag. Both fetched results and errors go through
 * saveAndEmitData, which writes status and current time before emitting. Tracking events are
 * raised on query, cache check and cache save.
 */
package my.com.dorrevia.user.model.autodebit

import com.alibaba.fastjson.JSON
import com.torlador.uikitsdk.view.datepicker.Common
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.aliservice.storage.PreferencesTngdCacheSimpleData
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.preferences.AndroidPreferences
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.AutoDebitStatus
import my.com.dorrevia.user.model.IAutoDebitRepository
import my.com.dorrevia.user.rpc.AutoDebitRequest
import my.com.dorrevia.user.rpc.AutoDebitResult
import my.com.dorrevia.user.rpc.AutoDebitTask
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

private const val TAG = "AutoDebitRepositoryImpl"

private const val AUTO_DEBIT_FAILED_TRANSACTION = "failTransaction"

private const val AUTO_DEBIT_CACHE_TIME = "autoDebitCacheTime"

private const val AUTO_DEBIT_TRANSACTION_STATUS = "autoDebitTransactionStatus"

/**
 * Applies only to NOFAILED: 6 * 3600 * 1000 = 21,600,000 ms.
 */
private const val AUTO_DEBIT_CACHE_HOURS = 6

class AutoDebitRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mock: Mock?,
    private val loginStorage: ILoginStorage
) : IAutoDebitRepository {

    @Inject
    constructor() : this(Dispatchers.IO, null, provider(ILoginStorage::class.java))

    /**
     * Read once at construction, so every request from this instance sends the same account id.
     */
    private val userId: String = loginStorage.getAccountId()

    private val tngdCacheSimpleSP: AndroidPreferences =
        PreferencesTngdCacheSimpleData.getSharedPreferences(ClientHelper.getClient().context)

    /**
     * The injected constructor passes null as mock.
     */
    private val task: AutoDebitTask = RpcTaskProxy.create(AutoDebitTask::class.java, mock)

    override fun queryAutoDebitHasFailedList(): Flow<AutoDebitStatus> {
        return flow<AutoDebitStatus> {
            LogUtils.d("$TAG query auto debit list start ")
            // Both a missing key and a null value fall back to NONE, which always counts as
            // expired and forces a fetch.
            val autoDebitCacheStatus: String =
                tngdCacheSimpleSP.getString(AUTO_DEBIT_TRANSACTION_STATUS, "NONE") ?: "NONE"
            if (!cacheIsExpiredOrCacheNone(autoDebitCacheStatus)) {
                // valueOf throws for a string that is not an AutoDebitStatus constant; the catch
                // below then saves and emits NONE.
                emit(AutoDebitStatus.valueOf(autoDebitCacheStatus))
                // Ends the flow without calling the RPC or touching the stored time, so the cache
                // age keeps counting from the last save.
                return@flow
            }
            val autoDebitRequest = AutoDebitRequest(userId)
            // Runs on dispatcher because of flowOn; an RpcApiException thrown here reaches the
            // catch below.
            val debitList: AutoDebitResult = task.getAutoDebitList(autoDebitRequest)
            LogUtils.d("$TAG auto debit last debitList  ${debitList.toJson()}")
            uploadTracker(
                "TNGAPP.AUTODEBIT.OnQueryApi",
                mapOf("extInfo" to debitList.toJson())
            )
            // 如果有1笔失败交易则就显示异常
            userId.let { userId ->
                var hasFailedInThreeMouth = false
                // A null list, null entries or null extInfo are skipped, so an empty or null list
                // ends as NOFAILED; malformed extInfo JSON throws and ends as NONE.
                debitList.autoDebitInfoList?.forEach { autoDebitInfo ->
                    autoDebitInfo?.extInfo?.also { extInfo ->
                        val lastTransactionHasFailed: Boolean =
                            JSON.parseObject(extInfo).getBooleanValue(AUTO_DEBIT_FAILED_TRANSACTION)
                        // The loop never breaks, so one true flag anywhere in the list is enough.
                        if (lastTransactionHasFailed) {
                            hasFailedInThreeMouth = true
                            // "HASFAILED" is saved and emitted once, after the whole list is
                            // checked.
                        }
                    }
                }
                LogUtils.d("$TAG auto debit last hasFailed flag is   $hasFailedInThreeMouth")
                if (!hasFailedInThreeMouth) {
                    saveAndEmitData("NOFAILED")
                } else {
                    saveAndEmitData("HASFAILED")
                }
            }
        }.flowOn(dispatcher).catch { exception: Throwable ->
            if (exception is RpcApiException) {
                // catch sits after flowOn, so this runs in the collector's context. Status 1002 is
                // cached as NOFAILED for the six-hour window; any other error caches NONE, which
                // is expired on the next call and retries.
                if ("1002" == exception.status) {
                    saveAndEmitData("NOFAILED")
                } else {
                    saveAndEmitData("NONE")
                }
            } else {
                saveAndEmitData("NONE")
            }
        }
    }

    /**
     * 是否缓存过期
     */
    private fun cacheIsExpiredOrCacheNone(autoDebitCacheStatus: String): Boolean {
        val cacheDate = Calendar.getInstance()
        val cacheTime = tngdCacheSimpleSP.getLong(AUTO_DEBIT_CACHE_TIME, 0)
        // With no saved time the default 0 puts cacheDate at the epoch.
        cacheDate.time = Date(cacheTime)
        val currentTimeMillis = System.currentTimeMillis()
        // Negative when the clock is behind the saved time.
        val duration = currentTimeMillis - cacheTime
        LogUtils.d(
            TAG + " query auto debit list" + "currentTimeMillis is " + currentTimeMillis +
                    "cacheTime is  " + cacheTime + " duration is " + duration + " "
        )
        LogUtils.d("$TAG  auto debit duration is $duration  and status  is $autoDebitCacheStatus")
        val expiredOutSixHoursAndNoFailTransaction =
            "NOFAILED" == autoDebitCacheStatus && duration > AUTO_DEBIT_CACHE_HOURS * 3600 * 1000
        // HASFAILED ignores the hour limit and expires only when Common.isInSameMonth reports the
        // saved date and now apart.
        val notInSameMonth = ("HASFAILED" == autoDebitCacheStatus) &&
                !Common.isInSameMonth(cacheDate, Calendar.getInstance())
        val userModifiedSystemTime = duration < 0
        val autoDebitCacheNotExist = autoDebitCacheStatus == "NONE"
        // A stored status other than NOFAILED, HASFAILED or NONE counts as expired only when
        // duration is negative.
        val isExpired =
            userModifiedSystemTime || expiredOutSixHoursAndNoFailTransaction || notInSameMonth || autoDebitCacheNotExist
        LogUtils.d("$TAG auto debit last data is expired=  " + isExpired + "  expiredOutSixHoursAndNoFailTransaction is "
                + expiredOutSixHoursAndNoFailTransaction + " notInSameMonth is " + notInSameMonth + "  userModifiedSystemTime is " + userModifiedSystemTime)

        uploadTracker(
            "TNGAPP.AUTODEBIT.OnQueryLocalCache",
            mapOf(
                "status" to autoDebitCacheStatus,
                "userModifiedSystemTime" to userModifiedSystemTime,
                "notInSameMonth" to notInSameMonth,
                "duration" to duration,
                "expired" to isExpired,
                "cacheDate" to currentTimeMillis,
            )
        )
        return isExpired
    }

    /**
     * Declared on FlowCollector so both the flow body and the catch block can call it; the cache
     * is written before the value is emitted.
     */
    private suspend fun FlowCollector<AutoDebitStatus>.saveAndEmitData(autoDebitCacheStatus: String) {
        saveStatusAndCacheTime(autoDebitCacheStatus)
        emit(AutoDebitStatus.valueOf(autoDebitCacheStatus))
    }

    private fun saveStatusAndCacheTime(autoDebitCacheStatus: String) {
        val currentTimeMillis = System.currentTimeMillis()
        // commit() writes synchronously on the calling thread; status and time are saved together,
        // so their ages match.
        tngdCacheSimpleSP.edit().apply {
            putString(AUTO_DEBIT_TRANSACTION_STATUS, autoDebitCacheStatus)
            putLong(AUTO_DEBIT_CACHE_TIME, currentTimeMillis)
            commit()
        }
        uploadTracker(
            "TNGAPP.AUTODEBIT.OnSaveLocalCache", mapOf(
                "status" to autoDebitCacheStatus,
                "cacheDate" to currentTimeMillis
            )
        )
    }

    private fun uploadTracker(seed: String, map: Map<String, Any>) {
        // The item is built and not kept; seed names the event and map supplies its data.
        EventReportItem(this, seed, bizCode = "auto_debit", appData = map)
    }

}
