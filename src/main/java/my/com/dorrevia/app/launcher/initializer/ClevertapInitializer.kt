/*
 * Initialises CleverTap tracking in the main process, with
 * AppStartUpAmcsCenter.ctStartUpAnrImprovement choosing between two paths. When the flag is on,
 * both thread flags are false and init takes only the debug flag. When it is off, both thread
 * flags are true, init also gets the context, and the default CleverTap instance receives the
 * global display-unit listener.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AppStartUpAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener

class ClevertapInitializer : MainProcessOnlyStartUp() {

    override fun callCreateOnMainThread(): Boolean {
        return !AppStartUpAmcsCenter.ctStartUpAnrImprovement
    }

    override fun waitOnMainThread(): Boolean {
        return !AppStartUpAmcsCenter.ctStartUpAnrImprovement
    }

    override fun initialize(context: Context) {
        if (AppStartUpAmcsCenter.ctStartUpAnrImprovement) {
            CleverTapTracker.initCleverTap(ClientHelper.getTngBuildConfig().isDebug)
        } else {
            CleverTapTracker.initCleverTap(context, ClientHelper.getTngBuildConfig().isDebug)
            CleverTapAPI.getDefaultInstance(context).also {
                if (it != null) {
                    it.setDisplayUnitListener(GlobalCleverTapDisplayUnitListener)
                } else {
                    // A missing instance leaves the listener unset and is reported as a logged
                    // error instead of being thrown.
                    LogUtils.e(IllegalStateException("CleverTap instance is null"), true)
                }
            }
        }
    }
}
