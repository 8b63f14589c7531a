/*
 * Turns taps and popup displays on the profile and settings screens into analytics events, sent to
 * one or both of two channels. One channel is SPM click or exposure reports through EventTrack,
 * keyed by a dotted code. The other is CleverTap events, either built inside UserCleverTapTracker
 * helpers or pushed directly as CleverTapTracker.push("click", map) with the keys appModule,
 * pageView, clickType, clickName and sometimes pageType. Each handler returns nothing and the
 * class keeps no state of its own, so handlers need no call order; the only inputs are the page
 * given to PageTracker and the member storage, which only the user tier handler reads.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.view.PageTracker
import my.com.dorrevia.member.IMemberInfoStorage

/**
 * 个人中心数据采集封装
 */
class ProfileItemTracker(page: Any, val storage: IMemberInfoStorage) : PageTracker(page) {

    /**
     * Exposure SPM code used only by onAccountStatusNoEkycExpousure; unlike the other codes in
     * this class it is held in a field rather than written inline at the call.
     */
    private val ZERO_LIABILITY_PROFILE_ACCOUNT_STATUS_ZERO_LIABILITY_DISPLAY_FOR_NON_KYC_USER_EXPOSURE = "a1191.b10300.c24576"


    /**
     * user tier item click
     * 用户标签为空时不上报
     */
    fun onUserTierItemClick() {
        // The tier is read from member storage when the tap happens, so the value reported is
        // whatever tier is stored at that moment.
        val currentTier = storage.getCurrentTier()
        // An empty tier returns before either channel is called, so neither CleverTap nor SPM sees
        // the tap; a tier such as "Gold" passes and becomes the extendInfo value below.
        if(currentTier.isEmpty()){
            return
        }

        // CleverTap
        UserCleverTapTracker.userTierItemClick()

        // Ali-SPM
        val eventProperties = mutableMapOf(
            "extendInfo" to currentTier)
        // The stored tier travels in the properties map under extendInfo; page is force-unwrapped
        // here, so a null page throws only after the CleverTap event has already gone out.
        val reportItem = EventReportItem(page!!, "TNGAPP.PROFILE_PAGE.USER_TIER.Click", null, eventProperties)
        EventTrack.spmClick(reportItem)
    }

    /**
     * when  security_setting_redesign_switch grayscale is offline can remove it
     */
    @Deprecated("when  security_setting_redesign_switch grayscale is offline can remove it", replaceWith = ReplaceWith(""))
    fun onUpgradeAccountClick() {
        // Reports a single SPM click with a dotted code; this entry sends no CleverTap event.
        EventTrack.spmClick(page!!, "a895.b8983.c21499.d39329")
    }

    /**
     * Family Wallet 入口点击
     */
    fun onFamilyWalletItemClick() {
        //CleverTap
        UserCleverTapTracker.familyWalletItemClick()

        //Ali-SPM
        EventTrack.spmClick(EventReportItem(null, "TNGAPP.FAMILY_WALLET.ENTRY_POINT_SETTINGS.familyWalletBtn"))
    }

    /**
     * Chatbot 入口点击
     */
    fun onMPChatBotClick() {
        //Ali-SPM
        EventTrack.spmClick(EventReportItem(page!!, "TNGAPP.PROFILE_PAGE.ChatbotBtn"))

        //CleverTap
        UserCleverTapTracker.mPChatBotItemClick()
    }

    /**
     * 设置入口点击
     */
    fun onSettingClick() {
        // Settings reports SPM only, and the !! unwrap makes a null page throw before anything is
        // sent.
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE.PROFILE_MAIN.Settings")
    }

    /**
     * Language 入口点击
     */
    fun onLanguageClick() {
        // SPM
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.Language")

        //CleverTap
        UserCleverTapTracker.onLanguageClick()
    }

    /**
     * 隐私与条款 点击
     */
    fun onTncClick() {

        //CleverTap
        val cleverTapParams = mapOf(
            "appModule" to "policiesDisclosures",
            "pageView" to "userProfileView",
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to "policiesEnter"
        )
        // The event name is the literal "click" and the properties are a read-only map of five
        // strings, the same shape the direct pushes further down use.
        CleverTapTracker.push("click", cleverTapParams)


        //spm
        EventTrack.spmClick(page, "TNGAPP.USERPROFILEVIEW.USERPROFILE.policiesButton")
    }

    /**
     * Visa card and invite-friend follow the same two-step pattern: an SPM click with the forced
     * page first, then a UserCleverTapTracker helper that builds its own CleverTap payload.
     */
    fun onVisaCardClick() {
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.VisaCard")

        // Runs only if the SPM call above did not throw on a null page.
        UserCleverTapTracker.visaCardClick()
    }

    fun onInviteFriendClick() {
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.InviteFriend")

        UserCleverTapTracker.inviteFriendClick()
    }

    /**
     * notification preferences click
     */
    fun onPreferenceSettingClick() {
        // Here page is passed without !!, so a null page is handed to EventTrack.spmClick as is
        // instead of throwing in this class.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.NotificationPreferences")

        UserCleverTapTracker.onPreferenceSettingClick()
    }

    /**
     * secure tap approval click
     */
    fun onSecureTapApprovalClick() {
        // Secure tap approval, like notification preferences, pairs a nullable-page SPM click with
        // a UserCleverTapTracker helper.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.TapSecureApproval")

        UserCleverTapTracker.onSecureTapApprovalClick()
    }


    /**
     * Merchant, business account, bank card, security question, six-digit PIN, auto-debit,
     * auto-payment, mobile number and payment order all push appModule "Profile", pageView
     * "userProfile" and clickType "list", differing only in clickName.
     */
    fun onMerchantClick() {
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.Merchant")

        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile", "pageView" to "userProfile", "clickType" to "list", "clickName" to "merchantClick"
            )
        )
    }

    /**
     * Sends only the CleverTap event with clickName "bizAccount"; no SPM call is made for this
     * entry.
     */
    fun onBizAccountClick() {
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile", "pageView" to "userProfile", "clickType" to "list", "clickName" to "bizAccount"
            )
        )
    }



    /**
     * my banks click
     */
    fun onMyBankClick() {
        // SPM runs first with the forced page, so a null page throws before the CleverTap push and
        // neither event is recorded.
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.BankCard")
        val profileParams = mutableMapOf(
            "appModule" to "Profile",
            "pageView" to "userProfile",
            "clickType" to "list",
            "clickName" to "bankCard"
        )
        CleverTapTracker.push("click", profileParams)
    }

    fun onChangeSQClick() {
        // The nullable page is passed to SPM; the CleverTap clickName is resetSecurityQuestion.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.ChangeSecurityQuestion")

        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile", "pageView" to "userProfile", "clickType" to "list", "clickName" to "resetSecurityQuestion"
            )
        )
    }

    fun onChangeSixPinClick() {
        // Same pattern as the security question handler, with clickName changeSixDigitPin.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.ChangeSixDigitPin")

        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile", "pageView" to "userProfile", "clickType" to "list", "clickName" to "changeSixDigitPin"
            )
        )
    }

    fun onAutoDebitClick() {
        // The clickName strings, for example MyAutoDebit with its capital letter, are taken
        // exactly as written in the map literal.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.AutoDebit")

        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile", "pageView" to "userProfile", "clickType" to "list", "clickName" to "MyAutoDebit"
            )
        )
    }


    /**
     * Recurring payment
     */
    fun clickRecurringPayment() {
        // The SPM code and the CleverTap clickName both say AutoPayment, although the handler is
        // named clickRecurringPayment.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.AutoPayment")

        //增加CT点击埋点
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile", "pageView" to "userProfile", "clickType" to "list", "clickName" to "AutoPayment"
            )
        )
    }

    /**
     * Change mobile number
     */
    fun onChangeMobileNumberClick() {
        // Uses the shared Profile list shape with clickName changeMobileNo, after a nullable-page
        // SPM click.
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.ChangeMobileNumber")

        //增加CT点击埋点
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile",
                "pageView" to "userProfile",
                "clickType" to "list",
                "clickName" to "changeMobileNo"
                )
        )
    }

    /**
     * 删除账户按钮点击
     */
    fun deleteAccountClick() {
        // CleverTap
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "settings",
                "pageView" to "accountSettingsView",
                "pageType" to "native",
                "clickType" to "button",
                "clickName" to "deleteMyAccount"
            )
        )

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.SETTINGS.DELETE_MY_ACCOUNT.Button")
    }


    /**
     * 人脸识别开关
     * click
     */
    fun drabelioToggleClick() {
        // CleverTap
        val cleverTapParams = mutableMapOf(
            "appModule" to "Profile",
            "pageView" to "userProfile",
            "clickType" to "toggle",
            "clickName" to "faceRecognition"
        )
        // The toggle is reported with clickType "toggle", but the on or off value is not part of
        // this map; toggleState below is the handler that takes a Boolean.
        CleverTapTracker.push("click", cleverTapParams)

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.FaceRecognition")
    }

    /**
     * 非KYC用户的账户状态
     * exposure
     */
    fun onAccountStatusNoEkycExpousure() {

        //spm
        EventTrack.spmExpose(page!!, ZERO_LIABILITY_PROFILE_ACCOUNT_STATUS_ZERO_LIABILITY_DISPLAY_FOR_NON_KYC_USER_EXPOSURE)
    }

    /**
     * Money Back Guarantee
     * click
     */
    fun onZeroLiabilityClick() {

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.MBG")

        //CleverTap
        CleverTapTracker.push("click", mutableMapOf(
            "appModule" to "Profile",
            "pageView" to "userProfile",
            "clickType" to "list",
            "clickName" to "moneyBackGaurantee"
        ))
    }

    /**
     * 更换人脸
     * click
     */
    fun drabelioChangeFaceClick() {
        // spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE.SETTINGS.UseFaceChangeFaceId")

        // The CleverTap payload for the face change is built inside
        // UserCleverTapTracker.clickChangeFaceId, not here.
        UserCleverTapTracker.clickChangeFaceId()
    }

    /**
     * MyVehicles
     * click
     */
    fun onMyVecihlesClick() {

        //spm
        EventTrack.spmClick(page, "TNGAPP.PROFILE.PROFILE.MyVehicles")

        // CleverTap
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "userProfile", "pageView" to "userProfileView", "clickType" to "list", "clickName" to "myVehicles"
            )
        )
    }

    /**
     * Manage devices
     * click
     */
    fun onSecureTapLinkedDeviceClick() {

        // TNG SPM
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.LinkedDevices")

        // Clever Tap
        val map = mapOf(
            "appModule" to "linkDevice",
            "pageView" to "settingsView",
            "pageType" to "native",
            "clickType" to "button",
            "clickName" to "linkDeviceSettings"
        )
        // This push uses its own appModule "linkDevice" and pageView "settingsView" with clickType
        // "button", so it sits outside the Profile list grouping.
        CleverTapTracker.push("click", map)
    }

    /**
     * 关闭人脸识别弹窗
     * exposure
     */
    fun drabelioDisableFacePopup() {

        //spm
        EventTrack.spmExpose(page!!, "TNGAPP.PROFILE.SETTINGS.DisableFacePopUp")

        // The disable-face popup sends an SPM exposure rather than a click, then a CleverTap
        // helper call; of its two buttons below, cancel reports SPM only while disable also
        // reaches CleverTap.
        UserCleverTapTracker.popupDisableFace()
    }

    /**
     * Nullable page goes to SPM, then the Profile list map with clickName paymentOrder is pushed.
     */
    fun onPaymentOrderClick() {

        //spm
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.PaymentOrder")

        // CleverTap
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile",
                "pageView" to "userProfile",
                "clickType" to "list",
                "clickName" to "paymentOrder"
            )
        )
    }


    /**
     * 关闭人脸识别弹窗 取消按钮
     */
    fun drabelioDisableFacePopupCancelClick() {
        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE.SETTINGS.DisableFacePopUpCancelBtn")
    }

    /**
     * 关闭人脸识别弹窗 关闭按钮
     */
    fun drabelioDisableFacePopupDisableClick() {

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE.SETTINGS.DisableFacePopUpDisableBtn")

        // Only the confirming button of the disable-face popup sends a CleverTap event; the
        // change-face popup handlers that follow are all SPM-only with the forced page.
        UserCleverTapTracker.clickDisableNow()
    }

    /**
     * 更换人脸弹窗
     * exposure
     */
    fun drabelioChangeFacePopupExposure() {

        //spm
        EventTrack.spmExpose(page!!, "TNGAPP.PROFILE.SETTINGS.ChangeFacePopUp")

    }

    /**
     * 更换人脸弹窗 立即完成按钮
     */
    fun drabelioChangeFacePopupCompleteNowClick() {

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE.SETTINGS.ChangeFacePopUpCompleteNowBtn")
    }

    /**
     * 更换人脸弹窗 取消按钮
     */
    fun drabelioChangeFacePopupCancelClick() {

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE.SETTINGS.ChangeFacePopUpCancelBtn")
    }

    /**
     * 安全 Learn More 点击
     */
    fun securityLearnMoreClick() {
        //spm
        EventTrack.spmClick(page, "TNGAPP.SECURITY.LEARN_MORE.learnBtn")

        // CleverTap
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "userProfile", "pageView" to "userProfileView", "pageType" to "native", "clickType" to "button", "clickName" to "learnMore"
            )
        )
    }

    /**
     * 邮箱验证点击
     */
    fun emailVerificationClick() {
        // SPM
        EventTrack.spmClick(page, "TNGAPP.SECURITY.EMAIL_VERIFICATION.emailBtn")

        // CleverTap
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "userProfile", "pageView" to "userProfileView", "pageType" to "native", "clickType" to "button", "clickName" to "emailVerification"
            )
        )
    }

    /**
     * 开关切换回调
     *
     * @param enable
     */
    fun toggleState(enable: Boolean) {
        // Passes the Boolean unchanged to UserCleverTapTracker; this callback sends no SPM event
        // and does not use the page.
        UserCleverTapTracker.toggleState(enable)
    }

    /**
     * TNT settings
     * click
     */
    fun onTNTClick() {

        //spm
        EventTrack.spmClick(page, "TNGAPP.PROFILE_PAGE.TNT")

        //CleverTap
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile",
                "pageView" to "userProfile",
                "clickType" to "list",
                "clickName" to "tntSettings"
            )
        )
    }

    /**
     * transaction limit
     * click
     */
    fun onTransactionLimitClick() {
        // Builds the EventReportItem directly from page and code, the same two-argument
        // constructor the family wallet handler uses with null in place of the page; no CleverTap
        // event is sent.
        EventTrack.spmClick(EventReportItem(page, "TNGAPP.PROFILE_PAGE.TransactionLimit"))
    }

    /**
     * DuitNow
     * click
     */
    fun onDuitnowClick() {

        //spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.DuitNow")

        // CleverTap
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "userProfile",
                "pageView" to "userProfileView",
                "clickType" to "list",
                "clickName" to "duitNowSetting"
            )
        )
    }

    /**
     * go Credit
     * click
     */
    fun onGoCreditClick() {

        // tng spm
        EventTrack.spmClick(page!!, "TNGAPP.PROFILE_PAGE.GokreditApplyNowBtn")

        //CleverTap
        CleverTapTracker.push(
            "click", mutableMapOf(
                "appModule" to "Profile",
                "pageView" to "userProfile",
                "clickType" to "list",
                "clickName" to "GOkredit"
            )
        )
    }
}
