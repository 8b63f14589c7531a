/*
 * Drives a hidden developer entry reached by repeated taps: openDebug counts taps in a
 * process-wide counter and, past a threshold, either routes to the H5 debug page or shows the tool
 * dialog built by getToolDialog. The dialog shows the version name with a suffix and an id, is
 * built non-cancelable, and is dismissed after copying that id to the clipboard. Developer status
 * is computed once, when the object is first used.
 */
package my.com.dorrevia.user.debug

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import app.dialog.DialogHandle

import com.alibaba.griver.core.Griver
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.getMD5Utdid
import my.com.dorrevia.common.aliservice.amcs.hasDebugPermission
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.user.R
import my.com.dorrevia.user.router.UserRouter

@StabilityInferred(parameters = 0)
object UserDebugUtils {
    private var versionClickCount = 0
    /**
     * Evaluated once when the object initializes, so later permission changes are not picked up;
     * true for any of the four listed environments or when debug permission is granted.
     */
    private val isDeveloper = ClientHelper.tngBuildConfig.CFG_ENV_NAME in
            arrayOf("SIT", "DEV", "SAND", "PRE") || hasDebugPermission()


    fun getToolDialog(activity: Activity, isPelnevan: Boolean): DialogHandle {
        val dialog = DialogHandle.Builder(activity)
            .setContentView(View.inflate(activity, R.layout.user_dialog_tool_view, null), false)
            .setCancelable(false).create()
        val version: FontTextView = dialog.findViewById(R.id.dialog_tool_version)
        val utdid: FontTextView = dialog.findViewById(R.id.dialog_tool_utdid)
        val copyReference: FontTextView = dialog.findViewById(R.id.dialog_tool_copy_reference)
        val suffixPkgName = if (isPelnevan) "Griver" else "App"
        version.text = "${TngPackageUtils.getVersionName(activity)}$suffixPkgName"
        utdid.text = if (isPelnevan) Griver.getUtdid(activity, null) else getMD5Utdid()
        copyReference.text = "Copy Reference"
        copyReference.setOnClickListener {
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever the utdid field shows, which is Griver's id when isPelnevan is set.
            cmb.setPrimaryClip(ClipData.newPlainText("Copy Reference", utdid.text))
            dialog.dismiss()
        }
        return dialog
    }

    // From the eighth tap on, developers alternate between the H5 debug page and the tool dialog
    fun openDebug(activity: Activity) {
        // Never reset here, so after the threshold every tap opens something: tap 8 shows the
        // dialog, tap 9 opens H5 debug for developers, and tap 10 shows the dialog again.
        versionClickCount += 1
        if (versionClickCount >= 8) {
            if (isDeveloper && versionClickCount % 2 == 1) {
                UserRouter.navigateToH5Debug(activity)
            } else {
                getToolDialog(activity, false).show()
            }
        }
    }
}
