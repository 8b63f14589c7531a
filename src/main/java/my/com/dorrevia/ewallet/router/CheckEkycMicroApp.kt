/*
 * Runs an eKYC check before opening a mini program deep link. launch resolves the mini program id
 * from the params and stops if it is missing or its service is gated off. Otherwise, on the client
 * coroutine scope, it waits for an activity and builds the deep link with every param appended as
 * a query pair. It then passes the link to HomeEkycCheckHelper.acquireEKYC.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import com.sellania.android.product.microapp.api.BaseMicroApp
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.home.help.HomeEkycCheckHelper
import my.com.dorrevia.home.utils.TNGHomePageModuleEmergencyHandler
import my.com.dorrevia.home.utils.DeviceCareBean
import my.com.dorrevia.home.utils.ParkLindungBean
import my.com.dorrevia.home.bean.ServiceBean
import androidx.fragment.app.FragmentActivity

open class CheckEkycMicroApp : BaseMicroApp() {

    /**
     * Two specific ids open only when their service bean passes isMpEnable, and any other id
     * passes through; a missing mpid yields null.
     */
    open fun getMiniProgramId(map: Map<String, String>): String? {
        val mpId = map["mpid"]
        val canJump = when (mpId) {
            "2171020140210123" -> isMpEnable(ParkLindungBean)
            "2171020161970185" -> isMpEnable(DeviceCareBean)
            else -> true
        }
        return mpId.takeIf { canJump }
    }

    private fun isMpEnable(bean: ServiceBean): Boolean {
        return bean.isShow && TNGHomePageModuleEmergencyHandler.isShowToUser(bean)
    }

    @VisibleForTesting
    fun getQueryValue(map: Map<String, String>): String {
        val queryValue = StringBuilder()
        // Keys are appended raw and values URL encoded, each pair prefixed with "&"; an empty map
        // gives "". The mpid entry is included too, so {mpid=1, x=y} makes "&mpid=1&x=y".
        if (map.isNotEmpty()) {
            map.forEach {
                val key = "${it.key}=${EncodeUtils.urlEncode(it.value)}"
                queryValue.append("&").append(key)
            }
        }
        return queryValue.toString()
    }

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        val miniProgramId = getMiniProgramId(map) ?: return
        ClientHelper.clientScope.launch {
            // The awaited activity must be a FragmentActivity, or this cast throws.
            val topActivity = getOrWaitActivity(activity) as FragmentActivity
            //transform params
            val queryValue = getQueryValue(map)
            // Values are URL encoded, so a value containing "&" or "=" stays one query parameter.
            val ekycUrl = "tngdwallet://client/dl/mp?mpid=$miniProgramId$queryValue"
            providerHelper(topActivity).acquireEKYC(ekycUrl)
        }
    }

    @VisibleForTesting
    internal fun providerHelper(activity: ComponentActivity): HomeEkycCheckHelper {
        return HomeEkycCheckHelper(activity)
    }



}
