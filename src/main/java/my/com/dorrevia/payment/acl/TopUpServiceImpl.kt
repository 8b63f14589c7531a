/*
 * Starts a Google top-up and reports its result to the caller. topUp refreshes the config cache
 * and checks the feature flag. It then registers as a login listener and EventBus subscriber,
 * stores the caller's callback and opens SplashActivity from the top activity, tagged with the
 * Google source. The result arrives later as a TNGDTopUpEvent on the main thread. onTopUpEnd maps
 * its status to onSuccess or onFailure, tears down the activities and tasks, and clears the
 * callback. The state shared by topUp, the event handler and onLogout is mCallBack and activity,
 * so a top-up only gets an answer after topUp has stored its callback.
 */
package my.com.dorrevia.payment.acl

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.annotation.MainThread
import com.iap.ac.android.gol.callback.Callback
import com.iap.ac.android.gol.google.model.TopUpParams
import com.iap.ac.android.gol.google.model.TopUpResult
import com.iap.ac.android.gol.google.service.TopUpService
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isGoogleTopUpEnabled
import my.com.dorrevia.common.aliservice.amcs.refreshAMCS
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.event.TNGDTopUpEvent
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.member.LoginStateListener
import my.com.dorrevia.member.LoginStateManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class TopUpServiceImpl : TopUpService, LoginStateListener {

    /**
     * This is set in topUp. releaseTask uses it only to reach ActivityManager, so releaseTask does
     * nothing while it is null.
     */
    private var activity: Activity? = null

    /**
     * This is set in topUp and read by onLogout. It is cleared after onTopUpEnd or when no top
     * activity is found.
     */
    var mCallBack: Callback<TopUpResult>? = null

    override val autoRemoveWhenLogout: Boolean = true

    /**
     * Every task listed by ActivityManager.appTasks is finished and removed. Any exception is only
     * logged, so the event handler carries on.
     */
    private fun releaseTask() {
        try {
            (activity?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks?.forEach {
                it.finishAndRemoveTask()
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    @MainThread
    override fun onLogin(userId: String?) {
        super.onLogin(userId)
    }

    override fun onLogout(userId: String?) {
        // 失败异常跟踪
        AclRmsTracker.googleTopUpStates("Abandon")
        // This reports "Abandon" on logout only while a top-up is still waiting for its result.
        mCallBack?.onFailure("Abandon", null)
    }

    override fun onSaveMemberInfo(result: ILoginResult) {
        super.onSaveMemberInfo(result)
    }

    //GoogleTopUp(G-Pay)
    //Successful => success; Risk, Pending, Failed => "Failed"; anything else => "Abandon"
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopUpEnd(topEvent: TNGDTopUpEvent?) {
        // 失败异常跟踪
        AclRmsTracker.googleTopUpStates(topEvent?.status)
        // A null event or an unknown status falls to else. For example, "Pending" gives
        // onFailure("Failed"). Each branch runs the same cleanup after the callback: it
        // unregisters so later events are not delivered, finishes all stacked activities, then
        // removes the tasks.
        when (topEvent?.status) {
            "Successful" -> {
                mCallBack?.onSuccess(null)
                EventBus.getDefault().unregister(this)
                ActivityStackManager.getInstance().finishAll()
                releaseTask()
            }
            "Risk", "Pending" -> {
                mCallBack?.onFailure("Failed", null)
                EventBus.getDefault().unregister(this)
                ActivityStackManager.getInstance().finishAll()
                releaseTask()
            }
            "Failed" -> {
                mCallBack?.onFailure("Failed", null)
                EventBus.getDefault().unregister(this)
                ActivityStackManager.getInstance().finishAll()
                releaseTask()
            }
            else -> {
                mCallBack?.onFailure("Abandon", null)
                EventBus.getDefault().unregister(this)
                ActivityStackManager.getInstance().finishAll()
                releaseTask()
            }
        }
        // Because the callback is cleared after the when, a later logout finds no callback to
        // call.
        mCallBack = null
    }

    override fun topUp(params: TopUpParams?, callBack: Callback<TopUpResult>?) {
        // refresh amcs cache
        refreshAMCS()
        mCallBack = callBack
        val googleTopUpEnabled = isGoogleTopUpEnabled
        AclRmsTracker.googleTopUpEnable(googleTopUpEnabled)
        // When the flag is off, the caller gets "Abandon" before any listener or subscriber is
        // registered.
        if (!googleTopUpEnabled) {
            mCallBack?.onFailure("Abandon", null)
            return
        }

        LoginStateManager.addLoginStateListener(this)

        // greenrobot EventBus throws if the same subscriber registers twice, so a repeated topUp
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val currentActivity = TopActivityProvider.getInstance().topActivity
        this.activity = currentActivity

        // The login listener stays in place on this early return; EventBus registration and the
        // callback are dropped.
        if (currentActivity == null) {
            mCallBack?.onFailure("Abandon", null)
            EventBus.getDefault().unregister(this)
            mCallBack = null
            AclRmsTracker.googleTopUpStates("Abandon")
            LogUtils.e(RuntimeException("currentActivity is null"), true)
            return
        }
        // The outcome does not come back from this call; it arrives through onTopUpEnd.
        val intent = Intent(currentActivity, SplashActivity::class.java)
        intent.putExtra(EXTRA_SPLASH_SOURCE, SOURCE_GOOGLE_PLAY_STORE)
        intent.putExtra("is_hot_start", false)
        currentActivity.startActivity(intent)
    }
}
