/*
 * Tells the user that authentication failed and offers a retry, which is reported to the caller as
 * a fragment result under REQUEST_KEY_RETRY_CLICKED. Retry clears shouldCloseParentActivity before
 * dismissing, so the host activity stays. Any other dismissal leaves the flag true, and onDismiss
 * then finishes the activity. Back dismisses only when the arguments set EXTRA_ALLOW_BACK_BTN to
 * true. Texts and tracker are built lazily from currentLayoutMode, and only dialog mode (value 1)
 * gets a secondary close label.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.dialog

import android.content.DialogInterface
import android.os.Bundle
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.tracker.UnableToAuthenticateTracker
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import kotlin.LazyThreadSafetyMode

class UnableToAuthenticateDialog : BaseImageTipsDialog() {

  override val imageRes = R.drawable.common_img_eligibility

  override val i18n: ICommonImageTipsDialogI18n by lazy(LazyThreadSafetyMode.NONE) { I18n(currentLayoutMode == 1) }

  override val tracker: AbsImageTipsDialogTracker by lazy(LazyThreadSafetyMode.NONE) {
    UnableToAuthenticateTracker(
        isDialog = currentLayoutMode == 1,
        page = this
    )
  }

  override val layoutMode: Int = 2

  /**
   * The flag is cleared before dismissAllowingStateLoss because the dismissal reaches onDismiss,
   * which reads it.
   */
  override fun onPrimaryBtnClick() {
    parentFragmentManager.setFragmentResult(
        REQUEST_KEY_RETRY_CLICKED,
        Bundle().apply { putBoolean(EXTRA_USER_CLICK_RETRY_ACTION, true) }
    )
    shouldCloseParentActivity = false
    dismissAllowingStateLoss()
  }

  /**
   * With no arguments, or with the extra absent or false, back is swallowed and the dialog stays
   * open. True is returned in both cases.
   */
  override fun onDialogFragmentBackPressed(): Boolean {
    if (arguments?.getBoolean(EXTRA_ALLOW_BACK_BTN, false) == true) {
      dismissAllowingStateLoss()
    }
    return true
  }

  override fun onDismiss(dialog: DialogInterface) {
    if (shouldCloseParentActivity) closeParentActivity()
    super.onDismiss(dialog)
  }

  /**
   * Declared below its users, but it is set when the instance is created, so it is true before any
   * click or dismissal.
   */
  private var shouldCloseParentActivity = true

  private fun closeParentActivity() {
    try {
      requireActivity().finish()
    } catch (e: IllegalStateException) {
      LogUtils.e(e, true)
    }
  }

  open class I18n(private val isDialog: Boolean = false) : ICommonImageTipsDialogI18n {
    override val title: String get() = translate(
        "sec_auth.error.unable_to_authenticate.title",
        R.string.unable_to_authenticate_title
    )

    override val content: String get() = translate(
        "sec_auth.error.unable_to_authenticate.desc",
        R.string.unable_to_authenticate_desc
    )

    override val primaryBtnText: String get() = translate(
        "sec_auth.button.retry",
        R.string.unable_to_authenticate_retry_btn
    )

    /**
     * Outside dialog mode this yields null, so no secondary label is supplied.
     */
    override val secondaryBtnText: String? get() {
      return if (this.isDialog) {
        translate("sec_auth.button.close", R.string.common_btn_close)
      } else {
        null
      }
    }
  }

}
