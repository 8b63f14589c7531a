/*
 * Shows an image-tips bottom sheet whose primary button sends the user on to six-digit PIN entry
 * with the phone details it was created with. newInstance stores the country code, mobile number
 * and OTP token id in the arguments bundle, and onPrimaryBtnClick reads them back under the same
 * three keys, so those keys must match in both places. onViewCreated waits for the dialog to be
 * shown and then forces the sheet fully open. Failures in either step are caught and passed to
 * LogUtils.e rather than thrown.
 */
package my.com.dorrevia.user.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsBottomSheetDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.config.IdNotRegisteredDialogTracker
import my.com.dorrevia.user.multilang.IdNotRegisteredDialogI18n
import my.com.dorrevia.user.router.UserRouter

class IdNotRegisteredBottomSheetDialog : BaseImageTipsBottomSheetDialog() {

    override val imageRes: Int = R.drawable.kit_welcome_visual

    override val i18n: ICommonImageTipsDialogI18n = IdNotRegisteredDialogI18n()

    /**
     * The tracker is given this dialog instance, so it is created once per dialog object.
     */
    override val tracker: AbsImageTipsDialogTracker = IdNotRegisteredDialogTracker(this)


    companion object {

        fun newInstance(
            countryCode: String,
            mobileNumber: String,
            otpTokenId: String,
        ): IdNotRegisteredBottomSheetDialog {
            // Fragment arguments are restored when the system re-creates the fragment, so the
            // phone details are still there after a configuration change.
            val args = Bundle().apply {
                putString(
                    "PHONE_CODE", countryCode,
                )
                putString(
                    "PHONE_NUMBER", mobileNumber,
                )
                putString(
                    "TOKEN_ID", otpTokenId,
                )
            }
            return IdNotRegisteredBottomSheetDialog().apply {
                arguments = args
            }
        }
    }

    override fun onPrimaryBtnClick() {
        try {
            val arguments = requireArguments()
            // Each !! throws if its key is missing, for example when the dialog was built without
            // newInstance; the catch below logs it, and because dismiss is skipped the sheet stays
            // open.
            val mobilePrefix = arguments.getString("PHONE_CODE")!!
            val mobileNumber = arguments.getString("PHONE_NUMBER")!!
            val tokenId = arguments.getString("TOKEN_ID")!!
            UserRouter.navigateToSixDigitPin(
                requireContext(),
                mobilePrefix,
                mobileNumber,
                tokenId
            )
            // Dismisses only after the navigation call has returned without throwing.
            dismiss()
        } catch (e: Exception) {
            LogUtils.e(e)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            // The sheet container is looked up only once the dialog is shown; setting
            // STATE_EXPANDED opens it fully instead of stopping at the collapsed peek height.
            setOnShowListener { dialogInterface: DialogInterface? ->
                try {
                    val bottomSheet: View =
                        findViewById(com.google.android.material.R.id.design_bottom_sheet)
                    val bottomSheetBehavior: BottomSheetBehavior<*> =
                        BottomSheetBehavior.from(
                            bottomSheet
                        )
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                }
            }
        }
    }
}
