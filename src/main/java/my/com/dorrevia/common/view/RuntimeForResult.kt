package my.com.dorrevia.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import my.com.dorrevia.common.internal.getAndDelete

/**
 * Starts activities for result and dispatches the results to their handlers
 */
object RuntimeForResult {
    /**
     * This is outside the Activity result codes and is sent straight to the handler when no
     * activity can handle the intent.
     */
    const val RESULT_COMPONENT_ABSENT = -1000

    const val RESULT_OK = android.app.Activity.RESULT_OK
    const val RESULT_CANCELED = android.app.Activity.RESULT_CANCELED
    const val RESULT_FIRST_USER = android.app.Activity.RESULT_FIRST_USER

    private val mRequests by lazy { SparseArray<(result: Int, intent: Intent?) -> Unit>() }

    /**
     * Registers the handler and starts the target if the intent can be resolved
     * @param intent: Intent which to start Activity
     * @param handler received result from target Activity by activityForResult
     * @param emit starts the target with the given request code
     */
    private fun startForResult(
        context: Context,
        intent: Intent,
        handler: (result: Int, intent: Intent?) -> Unit,
        emit: (code: Int) -> Unit
    ) {
        if (intent.resolveActivity(context.packageManager) != null) {
            // The request code is the lowest code that no waiting request holds.
            var size = 0
            while (mRequests.indexOfKey(size) >= 0) size++
            this.mRequests.put(size, handler)
            emit(size)
        } else {
            handler(RESULT_COMPONENT_ABSENT, null)
        }
    }

    /**
     * auto choose a method between [startForResult]
     */
    fun compatStartForResult(
        context: Context,
        intent: Intent,
        handler: (result: Int, intent: Intent?) -> Unit
    ) {
        // A BaseActivity starts the target itself; any other context goes through
        // CompatRuntimeActivity.
        if (context is BaseActivity) {
            // launch from Activity
            startForResult(context, intent, handler)
        } else {
            // launch from any other context
            if (context is Activity && context.isFinishing) {
                // A finishing activity is ignored without calling the handler, so the caller gets
                // no result at all.
                return
            }
            startForResult(context, intent, handler) {
                CompatRuntimeActivity.startForResult(context, intent, it)
            }
        }
    }

    /**
     * @hide
     */
    internal fun handleResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The handler is removed before it is checked, so a result that arrives while the activity
        // is finishing is thrown away for good.
        val result = mRequests.getAndDelete(requestCode)
        if (result != null && !activity.isFinishing) {
            result(resultCode, data)
        }
    }

    /**
     * @hide
     */
    internal fun startForResult(
        activity: Activity,
        intent: Intent,
        handler: (result: Int, intent: Intent?) -> Unit
    ) {
        if (activity.isFinishing) return
        startForResult(activity, intent, handler) { code: Int ->
            activity.startActivityForResult(intent, code)
        }
    }
}
