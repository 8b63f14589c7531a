/*
 * Shows the already-registered error as an image-tips dialog whose message carries a clickable
 * span. The i18n and tracker are created once per instance and returned through the overriding
 * getters. Button choices reach the caller only as fragment results.
 */
package my.com.dorrevia.user.view.dialog

import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.view.network.GeneralNetworkPopupEvent
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.MobileNumRegisteredDialogTracker
import my.com.dorrevia.user.multilang.MobileNumberRegisteredI18n

/**
 * 手机号已注册错误弹窗（正文含可点击链接）。
 *
 * 按钮点击结果通过父 FragmentManager 的 FragmentResult（"REQUEST_KEY" / "EVENT"）通知调用方：
 * 主按钮发送 [GeneralNetworkPopupEvent.RETRY]，次按钮发送 [GeneralNetworkPopupEvent.CLOSE_POPUP]。
 */
class MobileNumRegisteredDialog : BaseImageTipsContentSpanDialog() {
    private val imageResId = R.drawable.mobile_number_registered_icon

    /**
     * contentSpanClickListener is read at construction, so the i18n keeps whatever listener the
     * base class holds at that moment.
     */
    private val dialogI18n: MobileNumberRegisteredI18n = MobileNumberRegisteredI18n(contentSpanClickListener)

    private val dialogTracker: AbsImageTipsDialogTracker = MobileNumRegisteredDialogTracker(this)

    override val i18n: MobileNumberRegisteredI18n get() = dialogI18n

    override val tracker: AbsImageTipsDialogTracker get() = dialogTracker

    override val imageRes: Int get() = imageResId

    override val layoutMode: Int get() = 1

    override fun onPrimaryBtnClick() {
        notifyEvent(GeneralNetworkPopupEvent.RETRY)
        dismiss()
    }

    /**
     * Unlike the primary button, this dismisses before posting its result.
     */
    override fun onSecondaryBtnClick() {
        dismiss()
        notifyEvent(GeneralNetworkPopupEvent.CLOSE_POPUP)
    }

    override val webViewLaunchParams: Map<String, Any> get() = mapOf("login_ignore" to true)

    private fun notifyEvent(event: GeneralNetworkPopupEvent) {
        // The key and bundle name are literal strings, so listeners must use exactly REQUEST_KEY
        // and EVENT; the enum is stored in the bundle as a Serializable.
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }
}
