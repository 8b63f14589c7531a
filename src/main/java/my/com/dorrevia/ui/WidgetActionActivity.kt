package my.com.dorrevia.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.widget.databinding.ActivityWidgetActionBinding

/**
 * Where a home-screen widget shortcut lands while the app runs and the user is logged in
 * (WidgetRouter's hot start): it dispatches the widget's deeplink over the running app and closes.
 */
class WidgetActionActivity : BaseActivity() {

    companion object {
        private const val EXTRA_DEEP_LINK = "deepLink"

        /** Opens the page for deepLink in place of the router page, which closes. */
        @JvmStatic
        fun startWidgetActionActivity(activity: Activity, deepLink: String) {
            activity.startActivity(Intent(activity, WidgetActionActivity::class.java).putExtra(EXTRA_DEEP_LINK, deepLink))
            activity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityWidgetActionBinding.inflate(layoutInflater).root)
        URIDispatcherImp.dispatchURI(this, intent.getStringExtra(EXTRA_DEEP_LINK))
        finish()
    }
}
