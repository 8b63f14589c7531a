/*
 * Works out the user's region code in three steps: a region code set in remote config wins first,
 * then the network country reported by the telephony service, then a region looked up from the
 * device time zone. The object holds no state, so each call reads the config, the system service
 * and the time zone afresh.
 */
package my.com.dorrevia.funding.util

import android.content.Context
import android.telephony.TelephonyManager
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getJSONObjectConfig
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.payment.api.IPaymentRegionStorage
import java.util.Locale
import java.util.TimeZone

object UserLocationUtils {

    private fun getMockedNetworkCountryISO(): String? {
        // A missing config gives null at once. Any exception while reading mockRegionCode is
        // logged and also gives null, so a bad config falls through to the real lookup instead of
        // failing.
        val config = getJSONObjectConfig("visa_card_enhancement_config") ?: return null
        return try {
            config.getString("mockRegionCode")
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
            null
        }
    }

    /**
     * Upper-casing with Locale.ROOT keeps the result independent of the device language. A missing
     * telephony service or a null ISO falls back to defaultCountryCode, which is empty by default.
     */
    private fun getNetworkCountryIso(defaultCountryCode: String = ""): String {
        return (ClientHelper.client.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.networkCountryIso
            ?.uppercase(Locale.ROOT) ?: defaultCountryCode
    }

    fun getUserLocationRegionCode(): String {
        getMockedNetworkCountryISO()?.let {
            return it
        }

        var regionCode = getNetworkCountryIso()
        // Empty here covers both a missing telephony service and a blank network country.
        if (regionCode.isEmpty()) {
            // Fall back to the region derived from the device time zone
            val timeZoneId = TimeZone.getDefault().id
            // If the time zone id matches no stored region, the result stays empty, so callers
            // must handle an empty string.
            regionCode = provider(IPaymentRegionStorage::class.java).getRegionFromFullRegions(timeZoneId)?.regionCode ?: ""
        }
        return regionCode
    }

}
