/*
 * Shows an image tips dialog saying device biometric attempts have failed too many times, and ends
 * the host activity when it closes. Its only button dismisses the dialog. The dismissal reaches
 * onDismiss, which finishes the activity before calling the base class. Texts come from the nested
 * I18n, and events go to DeviceBiometricTooManyAttemptTracker.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

import android.content.DialogInterface
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker.DeviceBiometricTooManyAttemptTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils

class DeviceBiometricTooManyFailedAttemptDialog : BaseImageTipsDialog() {

  override val imageRes = R.drawable.common_ic_devicebio_unable_setup

  override val i18n: ICommonImageTipsDialogI18n = I18n()

  override val tracker: AbsImageTipsDialogTracker = DeviceBiometricTooManyAttemptTracker(this)

  override fun onDismiss(dialog: DialogInterface) {
    closeParentActivity()
    super.onDismiss(dialog)
  }

  override val layoutMode: Int get() = 2

  /**
   * The dismissal leads to onDismiss, so pressing OK also finishes the host activity.
   */
  override fun onPrimaryBtnClick() {
    dismissAllowingStateLoss()
  }

  /**
   * requireActivity throws IllegalStateException when the fragment has no attached activity; that
   * case is logged instead of crashing.
   */
  private fun closeParentActivity() {
    try {
      requireActivity().finish()
    } catch (e: IllegalStateException) {
      LogUtils.e(e, true)
    }
  }

  /**
   * Each getter calls translate on every read rather than caching the text.
   */
  class I18n : ICommonImageTipsDialogI18n {
    override val title: String get() = translate(
        "device_biometric_too_many_attempt.title",
        R.string.devicebio_too_many_attempt_title
    )

    override val content: String get() = translate(
        "device_biometric_too_many_attempt.desc",
        R.string.devicebio_too_many_attempt_desc
    )

    override val primaryBtnText: String get() = translate("sec_auth.button.ok", R.string.common_btn_ok)
  }

}
