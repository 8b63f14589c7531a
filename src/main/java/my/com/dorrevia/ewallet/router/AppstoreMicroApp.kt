/*
 * Routes to LinkAppStoreServiceActivity. It starts from the given activity or, when none is given,
 * from the client's application context. Paths with fewer than two segments open nothing.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.home.ui.LinkAppStoreServiceActivity

@Suppress("KotlinConstantConditions")
@StabilityInferred(parameters = 0)
class AppstoreMicroApp : BaseMicroAppImp() {
    override fun launch(
        activity: Activity?,
        list: MutableList<String>,
        map: MutableMap<String, String>,
    ) {
        var ac: ContextWrapper? = activity
        if (ac == null) {
            ac = ClientHelper.client.context
        }

        // The context fallback runs first, but nothing is started when the path is short.
        if (list.size < 2) return
        ac.navigateTo(LinkAppStoreServiceActivity::class.java)
    }
}
