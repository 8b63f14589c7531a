/*
 * Builds the downtime screen in code: a larger centred title above centred content text, both read
 * from MaintenanceUtil when the activity is created. After the layout is set it calls
 * MaintenanceUtil.trackDowntimeScreen, so each creation of the screen is tracked.
 */
package my.com.dorrevia.common.maintenance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider

/**
 * The downtime screen MaintenanceUtil opens when the server is under maintenance and no screen
 * listens for MaintenanceEvent: the title and content of the source that reported the downtime.
 */
class MaintenanceActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this).apply {
            text = MaintenanceUtil.getTitle()
            textSize = 20f
            gravity = Gravity.CENTER
        }
        val content = TextView(this).apply {
            text = MaintenanceUtil.getContent()
            gravity = Gravity.CENTER
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(title)
            addView(content)
        })
        MaintenanceUtil.trackDowntimeScreen()
    }

    companion object {
        @JvmStatic
        fun startActivity() {
            // Prefers the top activity; when none is available, it falls back to the client's
            // context.
            val context = TopActivityProvider.getInstance().getTopActivity()
                ?: ClientHelper.getClient().context
            val intent = Intent(context, MaintenanceActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
