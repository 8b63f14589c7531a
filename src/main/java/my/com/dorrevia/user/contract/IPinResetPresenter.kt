package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.model.MobileInfo

/**
 * The Presenter interface of the functionality of rest PIN.
 */
internal interface IPinResetPresenter : IBase.Presenter<IPinResetView> {
    /**
     * Reset PIN.
     * @param mobileInfo [MobileInfo] The mobile information of the current account.
     * @param pin The new made by user.
     * @param securityId The security id used for verify and reset PIN.
     * @param bizSecurityId The security id used for verify and reset PIN.
     * @param eventLinkId The event link id used for verify and reset PIN.
     * @param isLogin Whether the user is logged in.
     * @param verificationToken If a external user, the token which indicates the user has verified.
     */
    fun resetPin(
        mobileInfo: MobileInfo,
        pin: String,
        securityId: String,
        eventLinkId: String,
        isLogin: Boolean,
        verificationToken: String?,
        bizSecurityId: String?
    )

    /**
     * Change PIN.
     * @param oldPin The old pin filled by user.
     * @param pin The new made by user.
     * @param loginId The login id of the user.
     * @param sessionId The session id of the user.
     */
    fun changePin(oldPin: String, pin: String, loginId: String, sessionId: String)
}
