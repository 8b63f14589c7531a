/*
 * Keeps the current mobile number as a MobileInfo in the shared TngdMemoryCache under one key, and
 * loads it from shared preferences when the cache has no entry. The query methods go through
 * getMobileInfo() rather than holding their own copy. Saving replaces only the cache entry, so the
 * preference values return whenever that entry is gone.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.member.getMobileInfo
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IMobileInfo
import my.com.dorrevia.member.IMobileInfoStorage

class MobileInfoMemoryStorage(
    private val sp: ISharedPreferencesInterface = SharedPreferencesFactory.getDefault()
) : IMobileInfoStorage {
    /**
     * 手机号信息
     */
    private val key = "MobileInfo"

    override val mobileInfo: IMobileInfo get() {
        // The cast throws if another writer stored something other than an IMobileInfo under this
        // key.
        var mobileInfo = TngdMemoryCache.getValue(key) as IMobileInfo?
        if (mobileInfo == null) {
            // A cache miss is filled from preferences through saveMobileInfoInMemory, and then the
            // cache is read again. The !! throws if the cache still returns null.
            saveMobileInfoInMemory(
                countryCode = sp.getString(
                    "mobileCountryCode",
                    ""
                ).toValidString(),
                mobileNumber = sp.getString(
                    "mobileNumber",
                    ""
                ).toValidString()
            )
            mobileInfo = TngdMemoryCache.getValue(key) as IMobileInfo?
        }
        return mobileInfo!!
    }

    override fun isValid(): Boolean {
        return getMobileInfo().isValid()
    }

    override fun queryCountryCode(): String {
        return getMobileInfo().queryCountryCode()
    }

    override fun queryFullMobileNumber(withPlus: Boolean): String {
        return getMobileInfo().queryFullMobileNumber(withPlus)
    }

    override fun queryMobileNumber(): String {
        return getMobileInfo().queryMobileNumber()
    }

    /**
     * Writes only to the memory cache, not to preferences, and replaces whatever was stored
     * before.
     */
    override fun saveMobileInfoInMemory(countryCode: String, mobileNumber: String) {
        val mobileInfo = MobileInfo(
            countryCode = countryCode,
            mobileNumber = mobileNumber
        )
        TngdMemoryCache.setValue(
            key, mobileInfo
        )
    }
}
