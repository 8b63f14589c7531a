/*
 * Shared home-page helpers: two volatile fields readable across threads, a builder for service
 * text keys, a flag true only outside release and pre-release builds, and a visibility lookup by
 * service name.
 */
package my.com.dorrevia.home.utils

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.isShowToUser
import java.util.Locale

object MysHomeUtils {

    @Volatile
    var goPlusActivated: Int = 0

    @Volatile
    var goPlusActivatedMessage: String? = null

    fun getServiceMultilingualKey(nameTag: String): String {
        // Example: "AUTO" gives "homepage.service.auto"; Locale.ROOT keeps lower-casing
        // independent of the device language.
        return "homepage.service." + nameTag.lowercase(Locale.ROOT)
    }

    val isDemoMiniProgramEnabled: Boolean
        get() {
            val tngBuildConfig = ClientHelper.getTngBuildConfig()
            return !tngBuildConfig.isReleaseEnv() && !tngBuildConfig.isPreReleaseEnv()
        }

    fun isServiceShowToUser(nameTag: String): Boolean {
        // Example: "Ride" is looked up as "in-app-services-ride".
        return isShowToUser(
            "in-app-services-" + nameTag.lowercase(
                Locale.ROOT
            )
        )
    }
}
