/*
 * Declares how callers open the pay direct management screen, with an optional result callback,
 * and how they open the pay direct home page.
 */
package my.com.dorrevia.transportation.paydirect

import android.app.Activity
import android.content.Context
import android.content.Intent

interface IPayDirectNavigator {
    fun navigateToPayDirectManage(
        context: Context,
        payDirectStatus: Boolean,
        mfgNo: String? = null,
        handler: ((resultCode: Int, data: Intent) -> Unit)? = null
    )

    fun navigateToHome(activity: Activity?)

}
