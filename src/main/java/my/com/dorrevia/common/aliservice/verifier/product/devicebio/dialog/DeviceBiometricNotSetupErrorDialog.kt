/*
 * Shows an image-tips dialog saying device biometrics are not set up, with a go-to-settings button
 * and a close button. The primary button tries settings screens in order: biometric enrollment,
 * then fingerprint enrollment when fingerprint hardware is detected, then security settings, then
 * general settings. A contingency switch from DeviceBioAmcsCenter skips both enrollment screens.
 * Both buttons dismiss the dialog, and every dismissal finishes the hosting activity.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

import android.content.DialogInterface
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker.DeviceBiometricNotSetupTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils

/**
 * 设备生物认证未设置的提示对话框
 *
 */
@StabilityInferred(parameters = 0)
class DeviceBiometricNotSetupErrorDialog : BaseImageTipsDialog() {
    /**
     * The texts, tracker and image are handed to BaseImageTipsDialog through these overrides.
     */
    override val i18n: ICommonImageTipsDialogI18n = I18n()

    override val tracker: AbsImageTipsDialogTracker = DeviceBiometricNotSetupTracker(this)

    override val imageRes = R.drawable.common_ic_devicebio_opt_in

    override val layoutMode: Int get() {
        return 2
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Because of this, either button, once it dismisses, also closes the host screen.
        closeParentActivity()

        super.onDismiss(dialog)
    }

    /**
     * 关闭父 Activity
     */
    private fun closeParentActivity() {
        try {
            requireActivity().finish()
        } catch (e: IllegalStateException) {
            LogUtils.e(e, true)
        }
    }

    /**
     * 点击「前往 Setting」
     */
    override fun onPrimaryBtnClick() {
        val mContext = requireContext()
        val fingerprintManager: FingerprintManagerCompat = FingerprintManagerCompat.from(mContext)
        try {
            // Each intent is checked with resolveActivity before it is started, so a device
            // without that screen falls through to the next choice.
            val intent: Intent = Intent("android.settings.BIOMETRIC_ENROLL")
                .putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 15)
            val fingerprintIntent = Intent("android.settings.FINGERPRINT_ENROLL")
            val securityIntent = Intent("android.settings.SECURITY_SETTINGS")
            // 应急开关打开时跳过生物识别录入页，直接前往安全设置
            val isContingency = DeviceBioAmcsCenter.isAndroidFallbackSettingNavigationLogicContingency()
            // For example, with contingency off and BIOMETRIC_ENROLL resolvable, the first branch
            // runs. With contingency on, only security settings or general settings can open.
            if (!isContingency && intent.resolveActivity(mContext.packageManager) != null) {
                startActivity(intent)
            } else if (!isContingency && fingerprintManager.isHardwareDetected
                && fingerprintIntent.resolveActivity(mContext.packageManager) != null
            ) {
                startActivity(fingerprintIntent)
            } else if (securityIntent.resolveActivity(mContext.packageManager) != null) {
                startActivity(securityIntent)
            } else {
                startActivity(Intent("android.settings.SETTINGS"))
            }
        } catch (e: Exception) {
            LogUtils.e(e, true)
            // Any exception, such as a failed startActivity, falls back to general settings. If
            // that call also throws, finally still dismisses the dialog.
            startActivity(Intent("android.settings.SETTINGS"))
        } finally {
            // Runs on every path, so the dialog always closes and, through onDismiss, the activity
            // finishes.
            dismissAllowingStateLoss()
        }
    }

    override fun onSecondaryBtnClick() {
        // Only dismisses; onDismiss then finishes the activity.
        dismissAllowingStateLoss()
    }

    /**
     * I18n 国际化内容
     */
    @StabilityInferred(parameters = 1)
    class I18n : ICommonImageTipsDialogI18n {
        /**
         * Each getter translates on every read, so it returns the key's current translation or the
         * resource fallback.
         */
        override val title: String
            get() = "device_biometric_not_enroll.title".translate(R.string.devicebio_not_setup_title)

        override val content: String
            get() = "device_biometric_not_enroll.desc".translate(R.string.devicebio_not_setup_desc)

        override val primaryBtnText: String
            get() = "sec_auth.button.go_to_settings".translate(R.string.devicebio_not_setup_open_setting_btn)

        override val secondaryBtnText: String
            get() = "sec_auth.button.close".translate(R.string.common_btn_close)
    }
}
