/*
 * Starts the mobile-number change. A BaseActivity caller runs a ChangeMobileNumberFlow auth check,
 * built with a UapVerifyExecutor and both kept in fields for reuse on later launches. Any other
 * caller gets ChangeMobileDLActivity, started on the passed activity or else the top activity.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.ChangeMobileNumberFlow
import my.com.dorrevia.user.model.UapVerifyExecutor
import my.com.dorrevia.user.view.ChangeMobileDLActivity

class ChangePhoneMicroApp : BaseMicroAppImp() {

    /**
     * Created once per instance, on the first BaseActivity launch, and shared with checkFlow.
     */
    private var executor: UapVerifyExecutor? = null

    private var checkFlow: ChangeMobileNumberFlow? = null

    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        if (list.size < 2) {
            return
        }
        // Used only in the else branch; when activity is null, ChangeMobileDLActivity starts on
        // the top activity.
        val activityEx: Activity = activity ?: TopActivityProvider.getInstance().current
        if (activity is BaseActivity) {
            if (executor == null) {
                executor = UapVerifyExecutor()
            }
            if (checkFlow == null) {
                // The executor was set just above, so the !! holds; the flow also receives member
                // info storage from provider.
                checkFlow = ChangeMobileNumberFlow(provider(IMemberInfoStorage::class.java), executor!!)
            }
            checkFlow!!.checkAuthProductToChangePhone(activity)
        } else {
            ChangeMobileDLActivity.startActivity(activityEx)
        }
    }
}
