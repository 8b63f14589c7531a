/*
 * Tells the user that device biometrics could not be set up and offers to try again. Try again
 * posts a fragment result under REQUEST_KEY_RETRY and clears shouldCloseParentActivity before
 * dismissing, so the host activity stays. Any other dismissal leaves the flag true, and onDismiss
 * then finishes the activity. The texts are fixed and are read from the nested I18n.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

import android.content.DialogInterface
import android.os.Bundle
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker.UnableToSetupDeviceBioTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils

class UnableToSetupDeviceBioDialog : BaseImageTipsDialog() {

  override val imageRes = R.drawable.common_ic_devicebio_unable_setup

  override val i18n: ICommonImageTipsDialogI18n = I18n()

  override val tracker: AbsImageTipsDialogTracker = UnableToSetupDeviceBioTracker(this)

  override val layoutMode: Int get() = 2

  /**
   * The listener for REQUEST_KEY_RETRY receives true under EXTRA_USER_CLICK_RETRY. The flag is
   * cleared before dismissing because the dismissal reaches onDismiss.
   */
  override fun onPrimaryBtnClick() {
    parentFragmentManager.setFragmentResult(
        REQUEST_KEY_RETRY,
        Bundle().apply { putBoolean(EXTRA_USER_CLICK_RETRY, true) }
    )
    shouldCloseParentActivity = false
    dismissAllowingStateLoss()
  }

  override fun onDismiss(dialog: DialogInterface) {
    if (shouldCloseParentActivity) closeParentActivity()
    super.onDismiss(dialog)
  }

  /**
   * This is true from construction, and only onPrimaryBtnClick clears it.
   */
  private var shouldCloseParentActivity = true

  /**
   * This logs instead of crashing when requireActivity finds no attached activity.
   */
  private fun closeParentActivity() {
    try {
      requireActivity().finish()
    } catch (e: IllegalStateException) {
      LogUtils.e(e, true)
    }
  }

  /**
   * The texts have no layout mode variant, and every getter calls translate on each read.
   */
  class I18n : ICommonImageTipsDialogI18n {
    override val title: String get() = translate(
        "device_biometric_unable_to_setup.title",
        R.string.unable_to_setup_devicebio_title
    )

    override val content: String get() = translate(
        "device_biometric_unable_to_setup.desc",
        R.string.unable_to_setup_devicebio_desc
    )

    override val primaryBtnText: String get() = translate("sec_auth.button.try_again", R.string.common_btn_try_again)

    override val secondaryBtnText: String get() = translate("sec_auth.button.close", R.string.common_btn_close)
  }
}
