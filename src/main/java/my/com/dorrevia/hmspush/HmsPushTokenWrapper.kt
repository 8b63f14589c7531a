/*
 * Wraps the HMS SDK calls the push manager needs: enabling auto-init, reading the HMS version,
 * fetching a token for an app id chosen from the build's application id, and deciding whether HMS
 * push is usable. That decision needs both an HMS availability code in the accepted list and an
 * EMUI API level above the provider's EMUI 5.0 code.
 */
package my.com.dorrevia.hmspush

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.push.sdkwraper.HmsWrapper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.hmspush.provider.AndroidSystemPropertiesProvider
import my.com.dorrevia.hmspush.provider.SystemPropertiesProvider

class HmsPushTokenWrapper(
    private  val wrapper: HmsWrapper = HmsWrapper(),
    private val systemProperties: SystemPropertiesProvider = AndroidSystemPropertiesProvider()
) {
    // HMS availability result codes that still count as usable
    private val hmsResult = listOf(0, 9004, 2)
    /**
     * Scope string sent together with the app id when a token is requested.
     */
    private val tokenTag = "HCM"
    fun enableAutoInit(enable: Boolean) {
        HmsMessaging.getInstance(ClientHelper.getClient().context).isAutoInitEnabled = enable
    }

    fun getHmsVersion(): Int? {
        return wrapper.getHmsVersion()
    }

    @VisibleForTesting
    fun getPushAppId(): String {
        val pckName = ClientHelper.getTngBuildConfig().applicationId
        // Each known build flavour's application id maps to its own HMS app id. An unrecognised id
        // falls back to the production one.
        return when (pckName) {
            "my.com.dorrevia.ewallet.dev" -> {
                "YOUR_HMS_APP_ID_DEV"
            }
            "my.com.dorrevia.ewallet.cr" -> {
                "YOUR_HMS_APP_ID_CR"
            }
            "my.com.dorrevia.ewallet.uat" -> {
                "YOUR_HMS_APP_ID_UAT"
            }
            "my.com.dorrevia.ewallet.sit" -> {
                "YOUR_HMS_APP_ID_SIT"
            }
            "my.com.dorrevia.ewallet" -> {
                "YOUR_HMS_APP_ID_PROD"
            }
            else -> {
                "YOUR_HMS_APP_ID_PROD"
            }
        }.apply {
            LogUtils.d("Push Token onGetPushAppId package=${pckName}, AppId= $this")
        }
    }

    @WorkerThread
    @Throws(ApiException::class)
    fun getToken(): String? {
        // Runs on a worker thread, as annotated. HMS failures are not caught here and reach the
        // caller as ApiException.
        return HmsInstanceId.getInstance(ClientHelper.getClient().context)
            .getToken(getPushAppId(), tokenTag)
    }

    fun isEmui(): Boolean {
        try {
            // A missing property reads as 0. Any exception thrown by the provider also ends in
            // false.
            return (systemProperties.getInt(
                "ro.build.hw_emui_api_level",
                0
            ) > systemProperties.getEmui50VersionCode())
        } catch (e: Exception) {
            // an unreadable property is treated as non-EMUI
        }
        return false
    }

    fun isHmsValid(): Boolean {
        return HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(ClientHelper.getClient().context) in hmsResult
    }

    fun isPushEnable(): Boolean {
        return isHmsValid() && isEmui()
    }

}
