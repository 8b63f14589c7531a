/*
 * Extends IUpgradeTierView with profile screen updates: tier text, the end of a verification with
 * an optional block flag, DuitNow and credit statuses, a limit notice, errors, and navigation to
 * profile editing with a verifyId.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.multilingual.I18n

interface ProfileView : IUpgradeTierView {
    fun showUserTierText(i18n : I18n)
    fun onVerifyEnd(verifySuccess: Boolean, block: Boolean?)

    fun onGetDuitNowStatus(status: String?)

    fun onGetGoCreditStatus(status: String?)

    fun onLimit()

    fun showError(msg: String)

    fun showDuitnowAccountNumber(duitnowAccountId: String?)

    fun navigateEditProfile(verifyId: String)
}
