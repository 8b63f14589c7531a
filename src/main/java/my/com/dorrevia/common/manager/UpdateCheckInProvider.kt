/*
 * Tracks one check-in record per user, cached in memory and stored as JSON in shared preferences.
 * Reads go through the checkInData getter, which fills the cache from preferences on a miss.
 * Writes replace the whole record in both stores. isCheckIn decides whether a check-in is still
 * due. updateFromCdp resets the record when the configured activity type changes, and
 * updateLocalTime records a success for the current type and posts a GiftBoxBean event.
 */
package my.com.dorrevia.common.manager

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.aliservice.cdp.bean.GiftBoxBean
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.member.ILoginStorage
import org.greenrobot.eventbus.EventBus

object UpdateCheckInProvider {
    private const val USER_LEFT_BOTTOM_BOX_KEY = "tng_checkIn"

    val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getDefault()

    private val checkInData: CheckInData
        get() {
            val key = getCheckInKey()
            var checkInData = TngdMemoryCache.getValue(key) as CheckInData?

            if (checkInData == null) {
                val checkInDataJsonString = sp.getOriginString(key, "")
                // If the JSON is missing or cannot be parsed, a default record is used. It is
                // cached too, so later reads skip preferences until it is overwritten.
                checkInData = if (checkInDataJsonString.isNullOrEmpty()) {
                    CheckInData()
                } else {
                    try {
                        JSON.parseObject(checkInDataJsonString, CheckInData::class.java)
                    } catch (e: Exception) {
                        LogUtils.e(e, true)
                        CheckInData()
                    }
                }
                TngdMemoryCache.setValue(key, checkInData)
            }
            return checkInData!!
        }


    /**
     * Example: login ID "abc" gives "tng_checkInabc"; a null login ID is concatenated as
     * "tng_checkInnull".
     */
    private fun getCheckInKey() = USER_LEFT_BOTTOM_BOX_KEY + loginId

    private val loginId: String?
        get() = provider(ILoginStorage::class.java).getLoginId()

    private fun saveCheckInData(dataJson: CheckInData) {
        TngdMemoryCache.setValue(getCheckInKey(), dataJson)
        sp.edit().putOriginString(getCheckInKey(), dataJson.toJson()).apply()
    }

    private fun updateLocalParameter(
        activityType: String?,
        flag: Boolean,
        currentTime: Long
    ): UpdateCheckInProvider {
        val checkInData = CheckInData()
        checkInData.isCompleted = flag
        checkInData.lastCheckInTime = currentTime
        checkInData.activityType = activityType
        saveCheckInData(checkInData)
        return this
    }

    fun isCheckIn(): Boolean {
        // A check-in is due whenever the last one is before the start of the current month, which
        // includes the default time 0. Otherwise it is due only if the record is not completed and
        // its time is before TimeUtils.zeroTime.
        return if (checkInData.lastCheckInTime < TimeUtils.getMonthBegin(System.currentTimeMillis())) {
            true
        } else !checkInData.isCompleted && checkInData.lastCheckInTime < TimeUtils.zeroTime
    }


    fun updateFromCdp(cdpActivityType: String?) {
        // sync CDP config
        if (checkInData.activityType != cdpActivityType) {
            // Resetting to not completed with time 0 makes isCheckIn report true for the new
            // activity type.
            updateLocalParameter(cdpActivityType, false, 0)
        }
    }


    /**
     * update storage when check in success
     */
    fun updateLocalTime(activityType: String?, flag: Boolean, currentTime: Long) {
        // A success for a type that differs from the stored one is ignored, and no event is
        // posted.
        if (activityType == checkInData.activityType) {
            updateLocalParameter(activityType, flag, currentTime)
            EventBus.getDefault().post(GiftBoxBean())
        }
    }

}
