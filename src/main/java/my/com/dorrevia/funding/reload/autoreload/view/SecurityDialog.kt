package my.com.dorrevia.funding.reload.autoreload.view

import android.app.Activity
import app.dialog.DialogHelper
import app.urls.CdpActionType
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogSecurityHintBinding
import my.com.dorrevia.funding.reload.autoreload.tracker.SettingFragmentMultiLanguageProvider
import my.com.dorrevia.funding.reload.autoreload.utils.AutoReloadConstants

/**
 * The zero liability (money back) hint the auto reload setting page opens from its security tips:
 * title and text, a learn-more button opening the zero liability page for the auto reload entry,
 * and a close icon.
 */
object SecurityDialog {

    fun showSecurityDialog(activity: Activity) {
        val binding = FundDialogSecurityHintBinding.inflate(activity.layoutInflater)
        SettingFragmentMultiLanguageProvider()
            .setSecurityDialogTitle(binding.tvDialogSecurityTitle)
            .setSecutiyContent(binding.tvDialogSecurityContent)
            .setLearnMoreBtnText(binding.btnDialogSecurity)
        val dialog = DialogHelper.show(
            activity,
            binding.root,
            R.drawable.bg_transparent,
            true,
            null,
            R.dimen.dialog_margin
        )
        binding.btnDialogSecurity.onThrottleClick {
            WebViewMicroApp.splicingContainerParameters(
                activity,
                CdpActionType.eKycUrl + "?from=" + AutoReloadConstants.ZERO_LIABILITY_AUTO_RELOAD_ENTRY +
                    "&status=COMPLETED",
                AutoReloadConstants.ZERO_LIABILITY_TITLE
            )
            if (dialog.isShowing) dialog.dismiss()
        }
        binding.ivDialogClose.setOnClickListener {
            if (dialog.isShowing) dialog.dismiss()
        }
    }
}
