/*
 * Shows a no-connection error dialog on top of the base image-tips dialog, with a network-issue
 * image and text looked up by translation keys. The companion show method puts the optional click
 * and dismiss listeners on a new instance and waits until the activity is resumed before showing
 * it. The primary button checks connectivity again: while offline it shows a toast and keeps the
 * dialog open. Otherwise it calls the listener and dismisses. The secondary button always calls
 * the listener and dismisses.
 */
package my.com.dorrevia.common.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil

class NoConnectionDialog : BaseImageTipsDialog() {
    companion object {
        const val TAG = "NoConnectionDialog"

        fun show(
            activity: FragmentActivity,
            clickListener: NoConnectionDialogListener? = null,
            dialogDismissListener: DialogInterface.OnDismissListener? = null
        ) {
            val dialog = NoConnectionDialog().apply {
                // A null dismiss listener leaves the dialog's existing onDismissListener as it is.
                dialogDismissListener?.let { onDismissListener = it }
                listener = clickListener
            }
            // The check runs on the new instance before it is shown. When it reports active,
            // nothing is scheduled.
            if (dialog.isActive()) {
                return
            }
            // launchWhenResumed suspends the show call until the activity is resumed, so the
            // dialog is not shown while the activity is stopped.
            activity.lifecycleScope.launchWhenResumed { dialog.show(activity.supportFragmentManager, TAG) }
        }
    }

    override val tracker: AbsImageTipsDialogTracker? = null

    override val i18n: I18n = I18n()

    /**
     * Each getter calls translate on every read, so the instance caches no text.
     */
    class I18n : ICommonImageTipsDialogI18n {
        override val title: String
            get() = translate("error_screen.connection.title", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_title)
        override val content: String
            get() = translate("error_screen.connection.body", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_body)
        override val primaryBtnText: String
            get() = translate("error_screen.connection.cta1", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_positive_cta)
        override val secondaryBtnText: String
            get() = translate("error_screen.connection.cta2", my.com.dorrevia.uikit_v2.R.string.error_screen_connection_negative_cta)
    }

    var listener: NoConnectionDialogListener? = null

    interface NoConnectionDialogListener {
        fun onPrimaryBtnClick()
        fun onSecondaryBtnClick()
    }

    override val imageRes: Int = R.drawable.ic_error_networkissue

    override fun onPrimaryBtnClick() {
        // When context is null, the let yields null and null == false is false, so the else branch
        // runs: the listener is called and the dialog dismisses.
        if (context?.let { isNetConnected(it) } == false) {
            Toast.makeText(requireContext(), TNGLanguageStoreManager.getCopyWritingString("base.network.weak.alert.message", R.string.common_net_weak_content), Toast.LENGTH_SHORT).show()
        } else {
            listener?.onPrimaryBtnClick()
            dismiss()
        }
    }

    override val layoutMode: Int
        get() = 2

    override fun onSecondaryBtnClick() {
        listener?.onSecondaryBtnClick()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imageTipsView.apply {
            // The 108 dp top margin is set only when the params support margins. Assigning
            // layoutParams back applies the changed margin.
            layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
                if (this is ViewGroup.MarginLayoutParams) {
                    topMargin = TngDensityUtil.dp2px(108)
                }
            }
        }
        binding.btnSecondary.apply {
            setBorderWidth(0)
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tngd_787878))
        }
    }
}
