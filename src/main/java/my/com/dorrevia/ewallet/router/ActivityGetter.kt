/*
 * Supplies a usable FragmentActivity to suspending callers. getOrWaitActivity returns the top
 * activity if it is a live, non-splash FragmentActivity. Otherwise waitForActivity opens
 * TranslucentActivity from the app context and suspends until an activity observer sees a suitable
 * activity resume. The observer is registered with ClientHelper.client and removed either when an
 * activity is found or when the wait is cancelled.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.activityName
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.view.TranslucentActivity
import kotlin.coroutines.resume

@Throws(TimeoutCancellationException::class)
suspend fun getOrWaitActivity(
    activity: Activity?,
    timeoutMs: Long = 20_000L,
): FragmentActivity {
    // The top activity takes precedence; the argument is only used when no top activity exists.
    val topAc = AppEntryPoint.getInstance().getTopActivity() ?: activity
    // Finishing, destroyed and splash activities are rejected, so the caller never receives one
    // that is going away or still launching.
    return if (topAc is FragmentActivity && !topAc.isFinishing && !topAc.isDestroyed && !topAc.activityName().contains("SplashActivity")) {
        topAc
    } else {
        waitForActivity(timeoutMs)
    }
}

/**
 * Intent flag that marks a TranslucentActivity started by the observer itself, as distinct from
 * the one opened at the start of the wait.
 */
private const val EXTRA_USE_TRANSLUCENT_AC = "use_translucent_ac"

/**
 * 主动跳转到有效Activity，并等待获取其实例
 */
@Throws(TimeoutCancellationException::class)
private suspend fun waitForActivity(timeoutMs: Long = 20_000L): FragmentActivity {
    // The whole wait, navigation included, is bounded; on expiry the observer is unregistered
    // and TimeoutCancellationException reaches the caller.
    return withTimeout(timeoutMs) {
        // 跳转 TranslucentActivity
        ClientHelper.client.context.navigateTo(TranslucentActivity::class.java)

        suspendCancellableCoroutine<FragmentActivity> { continuation ->
            val observer =
                object : ActivityObserver {
                    override fun onActivityResumed(activity: Activity) {
                        // Splash activities are ignored and the wait continues with the next
                        // resume.
                        if (activity.activityName().contains("SplashActivity")) {
                            return
                        }

                        if (activity is TranslucentActivity) {
                            // An unflagged TranslucentActivity, such as the one opened first, is
                            // finished at once so the activity beneath it resumes and is checked
                            // in turn. A flagged one falls through to the type check below.
                            if (!activity.intent.getBooleanExtra(EXTRA_USE_TRANSLUCENT_AC, false)) {
                                activity.finish()
                                return
                            }
                        }

                        if (activity is FragmentActivity) {
                            // 是 FragmentActivity 的所有对象都视为有效
                            ClientHelper.client.unregisterActivityObserver(this)
                            continuation.resume(activity)
                        } else {
                            // 不满足跳转条件，用透明 Activity 作为跳板
                            activity.navigateTo(TranslucentActivity::class.java) {
                                it.putExtra(EXTRA_USE_TRANSLUCENT_AC, true)
                            }
                        }
                    }
                }
            ClientHelper.client.registerActivityObserver(observer)
            // Cancellation from the caller's scope also removes the observer, so it never outlives
            // the wait.
            continuation.invokeOnCancellation {
                ClientHelper.client.unregisterActivityObserver(observer)
            }
        }
    }
}
