/*
 * Confirms that account recovery succeeded and then sends the user on to the next login step.
 * newInstance stores the tagging ID type, country code and mobile number in arguments. The tracker
 * and the two lazy fields read them back on first use. The primary button and the back key both
 * call toLogin, which picks a route depending on whether email OTP recovery for non-eKYC accounts
 * is enabled for this mobile number.
 */
package my.com.dorrevia.user.view.dialog

import android.os.Bundle

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.EmailOtpRecoveryAmcsCenter
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.user.config.RecoverSuccessPageTracker
import my.com.dorrevia.user.multilang.RecoverSuccessI18n
import my.com.dorrevia.user.router.UserRouter

class RecoverSuccessDialog : BaseImageTipsDialog() {

    companion object {
        private const val EXTRA_ID_TYPE = "EXTRA_ID_TYPE"
        private const val EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE"
        private const val EXTRA_MOBILE_NO = "EXTRA_MOBILE_NO"

        /**
         * Arguments are the only source of these values, so a dialog the system recreates keeps
         * them. A dialog built without this method lacks EXTRA_ID_TYPE, and the tracker's !! then
         * throws.
         */
        fun newInstance(
            idTypeForTagging: String,
            countryCode: String,
            mobileNo: String
        ) = RecoverSuccessDialog().apply {
            arguments = Bundle().apply {
                putString(EXTRA_ID_TYPE, idTypeForTagging)
                putString(EXTRA_COUNTRY_CODE, countryCode)
                putString(EXTRA_MOBILE_NO, mobileNo)
            }
        }
    }

    override val imageRes: Int = R.drawable.kit_payment_success_visual
    override val i18n: ICommonImageTipsDialogI18n = RecoverSuccessI18n()

    override fun onPrimaryBtnClick() {
        toLogin()
    }

    private fun toLogin() {
        // If the check is false, the user goes to the status page. If it is true, the login method
        // page opens prefilled with countryCode and mobileNo, which are empty strings when their
        // arguments were absent.
        if (!EmailOtpRecoveryAmcsCenter.isEmailAccountRecoveryForNonEkycEnabled(mobileNo)) {
            // Go to login method profile status page
            UserRouter.navigateToLoginMethodStatus(requireActivity())
        } else {
            // Go to login method page
            UserRouter.navigateToLoginMethodAndPopulateMobileNo(
                requireActivity(),
                countryCode,
                mobileNo
            )
        }
    }

    override fun onDialogFragmentBackPressed(): Boolean {
        toLogin()
        return true
    }

    /**
     * Lazy, so arguments are read only on first access, after newInstance has set them. A missing
     * EXTRA_ID_TYPE makes that first access throw a NullPointerException.
     */
    override val tracker: AbsImageTipsDialogTracker by lazy {
        RecoverSuccessPageTracker(
            arguments?.getString(EXTRA_ID_TYPE)!!,
            this
        )
    }

    override val layoutMode: Int
        get() = 2

    /**
     * Defaults to an empty string when the argument is missing, so toLogin never passes null.
     */
    val countryCode: String by lazy {
        arguments?.getString(EXTRA_COUNTRY_CODE) ?: ""
    }

    /**
     * The same value goes to the feature check in toLogin, so a missing number is checked as an
     * empty string.
     */
    val mobileNo: String by lazy {
        arguments?.getString(EXTRA_MOBILE_NO) ?: ""
    }
}
