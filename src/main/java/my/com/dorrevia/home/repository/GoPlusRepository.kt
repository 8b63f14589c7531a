/*
 * Keeps GoPlus state in the default shared preferences and queries it over RPC. saveGoPlusStatus
 * writes the status, activation value and auto-sweep flag from a server reply.
 * clearGoPlusStatusCache blanks the saved status once goPlusStatusCacheInterval has passed, and it
 * resets auto-sweep on every call. Both RPC methods call execute directly, each with the optional
 * mock attached. The yield-rate call also logs start, success and failure events, and turns an
 * RpcApiException into a YieldRateBean carrying the error.
 */
package my.com.dorrevia.home.repository

import my.com.dorrevia.common.aliservice.amcs.mMFEnhancementContingency
import my.com.dorrevia.common.aliservice.amcs.goPlusStatusCacheInterval
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.TypeConversionUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.home.task.GoPlusStatusRequest
import my.com.dorrevia.home.task.GoPlusStatusResult
import my.com.dorrevia.home.task.GoPlusTask
import my.com.dorrevia.home.task.GoPlusYieldRateRequest
import my.com.dorrevia.home.task.GoPlusYieldRateResult

import model.YieldRateBean

class GoPlusRepository(private val mock: Mock? = null) {

    fun clearGoPlusStatusCache() {
        //判断缓存是否过期
        val cacheInterval = goPlusStatusCacheInterval
        val spi = SharedPreferencesFactory.getDefault()
        // A missing timestamp defaults to now, so the elapsed time is about zero and nothing is
        // cleared.
        val preTime = TypeConversionUtils.stringToLong(
            spi.getString(
                "goplus_status_time",
                java.lang.Long.toString(System.currentTimeMillis())
            )
        )
        val editor = spi.edit()
        // A non-positive interval disables expiry. Example: with an interval of 60000 and a status
        // saved 70000 ms ago, the status is blanked, the timestamp restarts at now and
        // goplus_activated becomes "0".
        if (cacheInterval > 0
            && System.currentTimeMillis() - preTime > cacheInterval
        ) {
            editor.putString("goplus_status", "")
            editor.putString("goplus_status_time", java.lang.Long.toString(System.currentTimeMillis()))

            //清除余额显示
            editor.putString("goplus_activated", "0")
        }
        // This runs whatever the expiry check decided, so auto-sweep is false after every call.
        editor.putBoolean("goplus_auto_sweep", false)
        editor.commit()
    }

    fun getGoPlusStatusAsync(): GoPlusStatusResult {
        val rp = RpcPackage(
            GoPlusStatusRequest(),
            GoPlusStatusResult::class.java, GoPlusTask::class.java
        )
        rp.addMock(mock)
        // An RpcApiException from execute reaches the caller here, unlike in the yield-rate query.
        return RpcExpress.pack(rp).execute() as GoPlusStatusResult
    }

    fun getGoPlusYieldRateAsync(): YieldRateBean {
        EventTrack.behaviour(SEED_ID_QUERY_START)
        try {
            val rp = RpcPackage(
                GoPlusYieldRateRequest(),
                GoPlusYieldRateResult::class.java, GoPlusTask::class.java
            )
            rp.addMock(mock)
            val res = RpcExpress.pack(rp).execute() as GoPlusYieldRateResult
            val bean = res.createYieldRateBean()
            EventTrack.behaviour(SEED_ID_QUERY_SUCCESS)
            return bean
        } catch (e: RpcApiException) {
            // The failure event records the status and message, and an error bean is returned in
            // place of a result.
            EventTrack.behaviour(SEED_ID_QUERY_FAILED) {
                it[ERROR_CODE] = e.status
                it[ERROR_MESSAGE] = e.message.toValidString()
            }
            return YieldRateBean().apply {
                errorCode = e.status
                errorMessage = e.message
            }
        }
    }

    fun saveGoPlusStatus(
        goPlusStatus: String?,
        status: Int,
        quickCashInOptIn: Boolean
    ) {
        val spi = SharedPreferencesFactory.getDefault()
        val editor = spi.edit()
        // An empty or null status wipes all four keys only when the contingency flag is off. With
        // the flag on, the else branch runs: an empty status matches none of the three values, so
        // only goplus_activated and auto-sweep can change.
        if (!mMFEnhancementContingency &&
            (goPlusStatus == null || goPlusStatus.isEmpty())
        ) {
            editor.remove("goplus_status")
            editor.remove("goplus_status_time")
            editor.remove("goplus_activated")

            //清除自动转入标志
            editor.remove("goplus_auto_sweep")
        } else {
            if ("ACTIVATE" == goPlusStatus
                || "NEW" == goPlusStatus
                || "PENDING" == goPlusStatus
            ) {
                editor.putString("goplus_status", goPlusStatus)
                editor.putString(
                    "goplus_status_time",
                    java.lang.Long.toString(System.currentTimeMillis())
                )
            }

            // A status of 0 leaves any stored goplus_activated value as it was.
            if (0 != status) {
                editor.putString("goplus_activated", Integer.toString(status))
            }

            //保存自动转入标志
            editor.putBoolean("goplus_auto_sweep", quickCashInOptIn)
        }
        editor.commit()
    }
}

/**
 * error code
 */
const val ERROR_CODE = "ErrorCode"

/**
 * error message
 */
const val ERROR_MESSAGE = "ErrorMessage"

/**
 * start
 */
private const val SEED_ID_QUERY_START = "TNGAPP.HOMEPAGE.MMFFUNDYIELDREQUEST"

/**
 * success

 */
private const val SEED_ID_QUERY_SUCCESS = "TNGAPP.HOMEPAGE.MMFFUNDYIELDREQUEST.SUCCESS"

/**
 * failed
 * */
private const val SEED_ID_QUERY_FAILED = "TNGAPP.HOMEPAGE.MMFFUNDYIELDREQUEST.FAILED"
