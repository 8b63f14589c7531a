/*
 * Shows an image tips dialog asking the user to complete eKYC, in layout mode 2 (full screen),
 * with a borderless secondary button and texts taken through translate. The primary button closes
 * the dialog, then calls DeepLinkHelper.navigateToEkyc with the hosting activity.
 */
package my.com.dorrevia.common.dialogs.ekyc

import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.DeepLinkHelper

internal class CommonEkycVerifyDialog : BaseImageTipsDialog() {
    override val imageRes: Int = R.drawable.common_ic_ekyc_complete
    // 2 = full screen layout mode
    override val layoutMode: Int = 2
    override val i18n: ICommonImageTipsDialogI18n = I18n()
    override val isSecondaryButtonBorderless = true
    override val tracker: AbsImageTipsDialogTracker? = null

    override fun onPrimaryBtnClick() {
        dismiss()
        // requireActivity throws if the fragment is not attached, so it is read right after
        // dismiss, while the fragment is still attached.
        DeepLinkHelper.navigateToEkyc(requireActivity())
    }

    /**
     * Every text is a getter, so translate runs again on each read and no value is cached.
     */
    class I18n : ICommonImageTipsDialogI18n {
        override val content: String get() = translate("common.ekyc.verify.msg", R.string.common_ekyc_verify_msg)
        override val primaryBtnText: String get() = translate("common.ekyc.verify.confirm", R.string.common_ekyc_verify_confirm)
        override val secondaryBtnText: String get() = translate("common.ekyc.verify.cancel", R.string.common_ekyc_verify_cancel)
        override val title: String get() = translate("common.ekyc.verify.title", R.string.common_ekyc_verify_title)
    }
}
