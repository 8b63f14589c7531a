package my.com.dorrevia.common.view.timezone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import my.com.dorrevia.common.R
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.view.BaseActivity

/**
 * Shown when a request failed because the device's time zone doesn't match the server's (opened by
 * the scan page on such a decode failure): the primary button opens the date & time settings, the
 * secondary one closes the screen.
 */
class TimezoneFailActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, TimezoneFailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = TimezoneFailInfo(
            R.drawable.common_timezone_fail_icon,
            ResourceHelper.getString2(R.string.timezone_fail_title),
            ResourceHelper.getString2(R.string.timezone_fail_desc),
            ResourceHelper.getString2(R.string.timezone_fail_sub_title),
            listOf(
                ResourceHelper.getString2(R.string.timezone_fail_step_1),
                ResourceHelper.getString2(R.string.timezone_fail_step_2),
                ResourceHelper.getString2(R.string.timezone_fail_step_3),
            ),
            ResourceHelper.getString2(R.string.timezone_fail_go_to_settings),
            ResourceHelper.getString2(R.string.timezone_fail_close),
        )
        setContent {
            TimezoneScreen(
                info = info,
                onPrimaryClick = { startActivity(Intent(Settings.ACTION_DATE_SETTINGS)) },
                onSecondaryClick = { finish() },
            )
        }
    }
}
