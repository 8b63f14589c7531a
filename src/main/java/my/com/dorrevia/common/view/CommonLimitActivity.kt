package my.com.dorrevia.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent

class CommonLimitActivity : BaseLimitActivity() {

    companion object {
        /**
         * Get the Intent for start LimitActivity
         *
         * @param context The context to get the intent from
         *
         * @return The Intent that starts CommonLimitActivity
         */
        fun getStartIntent(context: Context, title: String): Intent {
            val intent = Intent(context, CommonLimitActivity::class.java)
            // A non-Activity context cannot start an activity without NEW_TASK, which this sets by
            // replacing any existing flags.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            // CLEAR_TOP reuses an existing CommonLimitActivity in the task instead of stacking a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("title", title)
            return intent
        }
    }

    override fun clickClose() {
        finish()
    }
}
