/*
 * Shared base for the micro apps in this package, adding a loading dialog and common error prompts
 * to BaseMicroApp. showLoading and hideLoading share one DialogHandle held by each instance.
 * dealErrorDialog resolves an activity and picks a handler by its type: BaseActivity uses its own
 * limit dialog and toasts, FragmentActivity uses the standardized dialog, and any other activity
 * uses a DialogHelper dialog. Each handler checks network connectivity first, then treats codes
 * "1002" and "429" as rate limiting.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import com.sellania.android.product.microapp.api.BaseMicroApp
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity

@Suppress("KotlinConstantConditions")
@StabilityInferred(parameters = 0)
abstract class BaseMicroAppImp : BaseMicroApp() {

    /**
     * The dialog from the last successful showLoading call; it stays null until the first one.
     */
    private var tngDialog: DialogHandle? = null

    fun showLoading(activity: Activity?) {
        // A missing or dying activity gets no dialog.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        try {
            tngDialog?.run {
                // This return leaves showLoading itself, so a dialog still on screen is never
                // stacked with a second one.
                if (isShowing) return
            }
            // The loading text comes from the copy-writing store, with the bundled base_loading
            // string as the default.
            tngDialog =
                DialogHelper.showProgress(
                    activity,
                    TNGLanguageStoreManager.getCopyWritingString(
                        "base.network.loading",
                        activity.getString(R.string.base_loading),
                    ),
                    true,
                )
            tngDialog?.run {
                show()
            }
        } catch (e: Exception) {
            // Failures while building or showing the dialog are only logged, so the caller goes on
            // without a spinner.
            LogUtils.e(e, true)
        }
    }

    fun hideLoading(activity: Activity?) {
        // For a dying activity this returns early, and the dialog is not cancelled here.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        try {
            if (tngDialog != null && tngDialog!!.isShowing) {
                // tngDialog stays set after cancel; the next showLoading sees isShowing false and
                // replaces it.
                tngDialog?.cancel()
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
        }
    }

    /**
     * 公共错误提示
     */
    fun dealErrorDialog(
        activity: Activity?,
        errorCode: String?,
    ) {
        // The given activity wins over the top activity; with neither, no prompt is shown.
        val curAct: Activity = activity ?: AppEntryPoint.getInstance().getTopActivity() ?: return
        // Type checks run in this order, so an activity matching more than one type takes the
        // first matching branch.
        if (curAct is BaseActivity) {
            dealErrorForBaseAct(curAct, errorCode)
        } else if (curAct is FragmentActivity) {
            dealErrorForFragmentAct(curAct, errorCode)
        } else {
            dealErrorForAct(curAct, errorCode)
        }
    }

    @VisibleForTesting
    fun dealErrorForAct(
        activity: Activity,
        errorCode: String?,
    ) {
        val multiLanProvider = CommonMultiLangProvider()
        // Connectivity is read from the application context, not from the passed activity.
        if (ClientHelper.client.context.isNetConnected()) {
            // Example: with the network up, "429" shows the limit dialog and "500" shows the
            // request-failure dialog. With the network down, the code is ignored and the
            // weak-connection message shows.
            if (errorCode == "1002" || errorCode == "429") {//限额
                LimitDialogProvider.showLimit(activity, multiLanProvider.rateLimitMsgContent, true, null)
            } else {
                // Untitled dialog whose OK label comes from the copy store, falling back to
                // common_btn_ok; tapping it dismisses the dialog.
                DialogHelper.show(
                    activity,
                    "",
                    toValidString(multiLanProvider.requestNotSuccess),
                    TNGLanguageStoreManager.getCopyWritingString("connection_time_out.textview.ok", activity.getString(R.string.common_btn_ok)),
                    null,
                    { dialog, _ ->
                        dialog?.dismiss()
                    },
                    null,
                    true,
                )
            }
        } else {
            DialogHelper.show(
                activity,
                "",
                toValidString(multiLanProvider.connectionWeakMsg),
                TNGLanguageStoreManager.getCopyWritingString("connection_time_out.textview.ok", activity.getString(R.string.common_btn_ok)),
                null,
                { dialog, _ ->
                    dialog?.dismiss()
                },
                null,
                true,
            )
        }
    }

    @VisibleForTesting
    fun dealErrorForBaseAct(
        activity: BaseActivity,
        errorCode: String?,
    ) {
        // Same decision as dealErrorForAct, but the activity's own limit dialog and toasts take
        // the place of dialogs.
        if (ClientHelper.client.context.isNetConnected()) {
            if (errorCode == "1002" || errorCode == "429") {//限额
                activity.showLimitDialog()
            } else {
                activity.showToast(CommonMultiLangProvider().requestNotSuccess)
            }
        } else {
            activity.showToast(CommonMultiLangProvider().connectionWeakMsg)
        }
    }

    @VisibleForTesting
    fun dealErrorForFragmentAct(
        activity: FragmentActivity,
        errorCode: String?,
    ) {
        val multiLanProvider = CommonMultiLangProvider()
        if (ClientHelper.client.context.isNetConnected()) {
            // Same codes as the other handlers; both non-limit branches use a standardized dialog
            // whose click handler dismisses the fragment.
            if (errorCode == "1002" ||
                errorCode == "429"
            ) {//限额
                LimitDialogProvider.showLimit(activity, multiLanProvider.rateLimitMsgContent, true, null)
            } else {
                StandardizeDialogHelper.showStandardizeDialog(
                    activity, null, multiLanProvider.requestNotSuccess, null, null,
                    { fragment: DialogFragment -> fragment.dismiss() },
                    null,
                )
            }
        } else {
            StandardizeDialogHelper.showStandardizeDialog(
                activity, null, multiLanProvider.connectionWeakMsg, null, null,
                { fragment: DialogFragment -> fragment.dismiss() },
                null,
            )
        }
    }
}
