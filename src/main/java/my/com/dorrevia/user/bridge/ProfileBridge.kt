package my.com.dorrevia.user.bridge

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import dialog.DialogHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.isErrorPopupStandardize
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.toValidString

/**
 * Nothing is shown for a null or finishing activity, since a dialog cannot attach to a window that
 * is closing.
 */
fun showErrorDialog(activity: Activity?, apiError: String?) {
    if (activity != null && !activity.isFinishing) {
        val buttonLabel = translate(
            "network_error_ok",
            R.string.auto_card_dialog_ssl_ok,
        )
        // The standardized dialog needs a FragmentActivity. Any other activity falls back to
        // DialogHelper even when the flag is on.
        if (isErrorPopupStandardize() && activity is FragmentActivity) {
            StandardizeDialogHelper.showStandardizeDialog(
                activity,
                null,
                toValidString(apiError),
                buttonLabel,
                null,
                {
                    it.dismiss()
                },
                null,
            )
        } else {
            DialogHelper.show(
                activity,
                "",
                toValidString(apiError),
                buttonLabel,
                null,
                { dialog, _ -> dialog.dismiss() },
                null,
                true,
            )
        }
    }
}
