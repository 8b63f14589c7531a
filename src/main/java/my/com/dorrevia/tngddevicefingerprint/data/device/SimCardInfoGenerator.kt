/*
 * Reads phone and SIM identifiers from TelephonyManager and SubscriptionManager into a
 * SimCardInfo. generateSimCardInfo is the only public entry point. It returns a bare SimCardInfo()
 * when READ_PHONE_STATE is missing. Otherwise SDK-version checks decide which private getters run,
 * and fields that are not read are left as empty strings. Each getter runs its platform calls
 * inside tryCatch.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.BuildApiVersionUtil
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.tryCatch
import my.com.dorrevia.tngddevicefingerprint.domain.SimCardInfo

@StabilityInferred(parameters = 0)
internal class SimCardInfoGenerator(
    private val context: Context,
    private val telephonyManager: TelephonyManager
) {

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private fun getIccId(): String {
        return tryCatch {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // Only the first active subscription is read, so on a device with two SIMs the other
            // is ignored; a null or empty list gives an empty string.
            val subscriptionInfo = subscriptionManager.activeSubscriptionInfoList?.firstOrNull()
            subscriptionInfo?.iccId ?: ""
        }
    }

    @SuppressLint("MissingPermission")
    private fun getImei(): String {
        return tryCatch {
            if (BuildApiVersionUtil.isSdk26AndAbove()) {
                // The !! turns a null IMEI into a NullPointerException inside tryCatch instead of
                // an empty string, unlike getImsi.
                telephonyManager.imei!!
            } else {
                telephonyManager.deviceId!!
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun getImsi(): String {
        return tryCatch {
            telephonyManager.subscriberId ?: ""
        }
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private fun getSubscriptionId(): String {
        return tryCatch {
            val subscriptionManager =
                context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // Uses the same first-entry rule as getIccId.
            val subscriptionInfo = subscriptionManager.activeSubscriptionInfoList?.firstOrNull()
            subscriptionInfo?.subscriptionId?.toString() ?: ""
        }
    }

    fun generateSimCardInfo(): SimCardInfo {

        // Without READ_PHONE_STATE none of the getters is called, and the MissingPermission
        // suppressions on them depend on this check.
        if (!context.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            return SimCardInfo()
        }

        // When isSdk29AndAbove holds, IMEI and IMSI are never read and stay empty.
        val (imei, imsi) = if (BuildApiVersionUtil.isSdk29AndAbove()) {
            Pair("", "")
        } else {
            Pair(getImei(), getImsi())
        }

        // The subscription getters are marked RequiresApi LOLLIPOP_MR1, so they are called only
        // behind this check.
        val (subId, iccId) = if (BuildApiVersionUtil.isSdk22AndAbove()) {
            Pair(getSubscriptionId(), getIccId())
        } else {
            Pair("", "")
        }

        return SimCardInfo(
            imei = imei,
            imsi = imsi,
            subscriptionId = subId,
            iccId = iccId
        )
    }
}
