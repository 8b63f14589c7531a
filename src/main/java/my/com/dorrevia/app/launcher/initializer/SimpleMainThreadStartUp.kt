/*
 * Runs three setup calls on the main thread when the startup framework calls create: UAP
 * initialization, then Branch initialization with the context, then a notification channel, which
 * is created only when the push-init flag is on.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context

import my.com.dorrevia.app.launcher.initializer.base.MainThreadStartUp
import my.com.dorrevia.common.aliservice.amcs.isPushNotificationInitEnable
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.push.TngdPushNotificationManager

class SimpleMainThreadStartUp :MainThreadStartUp() {
    override fun create(context: Context) {
        UapWrapper.initUap()
        BranchSdkWrapper.initBranch(context)
        if (isPushNotificationInitEnable){
            TngdPushNotificationManager.createNotificationChannel(context, null, null)
        }
    }
}
