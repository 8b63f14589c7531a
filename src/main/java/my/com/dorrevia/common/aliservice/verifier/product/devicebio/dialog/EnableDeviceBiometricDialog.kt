/*
 * Asks the user whether to turn on device biometrics and reports an accept to the caller through
 * the parent fragment manager. Enable now posts a fragment result under REQUEST_KEY_ENABLE_NOW and
 * clears shouldCloseParentActivity before dismissing, so the host activity stays. Any other
 * dismissal, including back and the secondary button, leaves the flag true, and onDismiss then
 * finishes the activity. onResume also finishes the activity whenever no biometric is enrolled.
 * The tracker and texts are built lazily because they depend on currentLayoutMode, where 1 marks
 * dialog mode.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

import android.content.DialogInterface
import android.os.Bundle
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker.EnableDeviceBiometricTracker
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import kotlin.LazyThreadSafetyMode

class EnableDeviceBiometricDialog : BaseImageTipsDialog() {

  override val imageRes = R.drawable.common_ic_devicebio_opt_in

  /**
   * This is built on first access rather than at construction, so currentLayoutMode is read at
   * that point. NONE skips locking, so that first access should stay on one thread.
   */
  override val tracker: AbsImageTipsDialogTracker by lazy(LazyThreadSafetyMode.NONE) {
    EnableDeviceBiometricTracker(isDialog = currentLayoutMode == 1, page = this)
  }

  override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) { I18n(currentLayoutMode == 1) }

  /**
   * Starts true so that any dismissal finishes the host activity; only onPrimaryBtnClick sets it
   * false.
   */
  private var shouldCloseParentActivity = true

  override val layoutMode: Int get() = 2

  override fun onPrimaryBtnClick() {
    parentFragmentManager.setFragmentResult(
        REQUEST_KEY_ENABLE_NOW,
        Bundle().apply { putBoolean(EXTRA_USER_CLICK_ENABLE_NOW, true) }
    )
    // This must be set before dismissing, since the dismissal reaches onDismiss, which reads it.
    shouldCloseParentActivity = false
    dismissAllowingStateLoss()
  }

  override fun onSecondaryBtnClick() {
    dismissAllowingStateLoss()
  }

  /**
   * Back dismisses in the same way as the secondary button, so it finishes the activity too.
   */
  override fun onDialogFragmentBackPressed(): Boolean {
    dismissAllowingStateLoss()
    return true
  }

  override fun onDismiss(dialog: DialogInterface) {
    if (shouldCloseParentActivity) closeParentActivity()
    super.onDismiss(dialog)
  }

  /**
   * Checked on every resume, so coming back to this screen with no enrolled biometric finishes the
   * activity.
   */
  override fun onResume() {
    super.onResume()
    if (!DeviceBioManager.isBiometricEnrolled(ClientHelper.getClient().context)) closeParentActivity()
  }

  private fun closeParentActivity() {
    try {
      requireActivity().finish()
    } catch (e: IllegalStateException) {
      LogUtils.e(e, true)
    }
  }

  class I18n(private val isDialog: Boolean = false) : ICommonImageTipsDialogI18n {
    override val title: String get() = translate(
        "sec_auth.device_bio.enable.title",
        R.string.enable_devicebio_title
    )

    override val content: String get() = translate(
        "sec_auth.device_bio.enable.desc",
        R.string.enable_devicebio_desc
    )

    override val primaryBtnText: String get() = translate(
        "sec_auth.button.enable_now",
        R.string.common_btn_enable_now
    )

    /**
     * Dialog mode offers a maybe later label; other modes show close.
     */
    override val secondaryBtnText: String get() {
      return if (this.isDialog) {
        translate("sec_auth.button.maybe_later", R.string.common_btn_maybe_later)
      } else {
        translate("sec_auth.button.close", R.string.common_btn_close)
      }
    }
  }

}
