/*
 * Starts activities for a result and runs a callback with the outcome. The factory methods wrap an
 * Activity in a new helper each time, and every start goes through fragment(), which looks the
 * fragment up by tag. All helpers on one activity therefore share one ResultFragment and its
 * callback table. The fragment gives each start a new request code and stores the callback under
 * it. On the result it removes the matching callback and runs it, so each callback runs at most
 * once.
 */
package activityresult

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.content.Context
import android.content.Intent
import android.util.SparseArray

/**
 * Starts an activity for a result from any [Activity] and hands the result to a callback, through
 * a headless fragment added to the activity once and reused.
 */
class ActivityResultHelper private constructor(private val activity: Activity) {

    /**
     * The wrapped activity, exposed as a Context.
     */
    val context: Context
        get() = activity

    fun startForResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        fragment().start(intent, callback)
    }

    /**
     * Same as startForResult.
     */
    fun startActivityForResult(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        startForResult(intent, callback)
    }

    @Suppress("DEPRECATION")
    private fun fragment(): ResultFragment {
        // Reuses the fragment already stored under TAG. Otherwise it adds a new one and runs
        // executePendingTransactions, so the next findFragmentByTag sees it at once and a second
        // call does not add a second fragment.
        val manager: FragmentManager = activity.fragmentManager
        (manager.findFragmentByTag(TAG) as? ResultFragment)?.let { return it }
        val fragment = ResultFragment()
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        manager.executePendingTransactions()
        return fragment
    }

    @Suppress("DEPRECATION")
    class ResultFragment : Fragment() {
        private val callbacks = SparseArray<(Int, Intent?) -> Unit>()
        private var nextCode = 1

        fun start(intent: Intent, callback: (Int, Intent?) -> Unit) {
            // Codes start at 1 and are masked to 16 bits, so they wrap: the 65536th code is 65536
            // and 0xffff, which is 0, and the next is 1 again.
            val code = nextCode++ and 0xffff
            callbacks.put(code, callback)
            startActivityForResult(intent, code)
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // A result whose code has no callback here is ignored. Removing the entry before the
            // call keeps the table from growing.
            val callback = callbacks.get(requestCode) ?: return
            callbacks.remove(requestCode)
            callback(resultCode, data)
        }
    }

    companion object {
        /**
         * The fixed tag is what lets separate helpers find the same fragment.
         */
        private const val TAG = "activity_result_helper"

        /**
         * Each call makes a new helper; the state lives in the shared fragment, not the helper.
         */
        @JvmStatic
        fun from(activity: Activity): ActivityResultHelper = ActivityResultHelper(activity)

        @JvmStatic
        fun get(activity: Activity): ActivityResultHelper = from(activity)

        /** Null when there is no activity to start from. */
        @JvmStatic
        fun of(activity: Activity?): ActivityResultHelper? = activity?.let { from(it) }
    }
}
