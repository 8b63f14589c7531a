package my.com.dorrevia.common.view.coolingoff

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import my.com.dorrevia.common.R
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.uikit_v2.common.ui.TngdTheme

/**
 * Opens the cooling-off page, shown when an action is refused with reason ME003007 (payment,
 * transfer, money packet and near-me checkout all route here).
 */
object CoolingOffPageImpl {

    @JvmStatic
    fun startCoolingOffPage(context: Context) {
        val intent = Intent(context, CoolingOffPageActivity::class.java)
        // Callers may hold only a non-activity context, which needs a new task to start a page.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * Hosts CoolingOffPageView with the bundled texts; Close finishes the page.
 */
class CoolingOffPageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = CoolingOffModel(
            title = getString(R.string.cooling_off_page_title),
            desc = getString(R.string.cooling_off_page_desc),
            subTitle = getString(R.string.cooling_off_page_sub_title),
            subDesc = listOf(
                getString(R.string.cooling_off_page_sub_desc1),
                getString(R.string.cooling_off_page_sub_desc2),
                getString(R.string.cooling_off_page_sub_desc3)
            ),
            primaryStr = getString(R.string.cooling_off_page_action_primary),
            secondaryStr = getString(R.string.cooling_off_page_action_secondary)
        )
        setContent {
            TngdTheme {
                CoolingOffPageView(model = model, onPrimaryClick = ::finish)
            }
        }
    }
}
