/*
 * Settings screen callbacks for messages, KYC prompts, limits, face toggle state, the activation
 * popup and enrollment navigation.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface ISettingsView : IBase.View {
    fun showMsg(msg: String)
    fun alertToKyc()
    fun onLimit()
    fun onShowFaceActivatedPopup()
    fun onShowFaceVerificationToggle(enable: Boolean)
    fun allowFaceToggleClick()
    fun navigateToEnroll()
}
