/*
 * Holds the event codes that the user module's login, sign-up, profile, PIN, security-question and
 * face-verification screens send to the EventTrack reporter, plus one helper that sends a click.
 * Every code is a compile-time string constant, grouped by screen under block comments. Callers
 * read a constant from the UserEventTrack object and pass it to EventTrack with a page, as
 * onQuestionSelect does. The codes come in two forms: dotted uppercase paths that end in a control
 * name, and segmented codes. In a segmented code the page code is a prefix of the block code,
 * which is a prefix of each control code. Members of IUserCommonValueTrack come from
 * UserCommonValueTrack through delegation.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.user.IUserCommonValueTrack

/**
 * Kotlin delegation forwards every IUserCommonValueTrack member to the UserCommonValueTrack
 * object, because nothing here overrides them. Being an object, this has one instance shared by
 * all callers.
 */
object UserEventTrack : IUserCommonValueTrack by UserCommonValueTrack {
   /**
     * Login
     */
     const val LOGIN_PAGE_EXPOSURE = "TNGAPP.LOGIN.LOGIN_MAIN"
     /**
      * Each const val is copied into the calling code at compile time. A changed string therefore
      * reaches a caller only once that caller is recompiled.
      */
     const val LOGIN_PAGE_BACK_BTN_CLICKED = "TNGAPP.LOGIN.LOGIN_MAIN.backBtn"
     /**
      * Unlike its LOGIN_MAIN neighbours, this code uses the NUMBER_INPUT segment, as does the
      * continue-button code on the next line.
      */
     const val LOGIN_PAGE_COUNTRY_BTN_CLICKED = "TNGAPP.LOGIN.NUMBER_INPUT.countryCodeBtn"
     const val LOGIN_PAGE_LOGIN_BTN_CLICKED = "TNGAPP.LOGIN.NUMBER_INPUT.continueBtn"
     const val LOGIN_PAGE_SIGN_UP_BTN_CLICKED = "TNGAPP.LOGIN.LOGIN_MAIN.signUpBtn"
     const val LOGIN_PAGE_LOGIN_BTN_CLICKED_PIN = "TNGAPP.LOGIN.LOGIN_MAIN.pinLoginBtn"
     const val LOGIN_PAGE_MULTI_LANGUAGE_BTN_CLICKED = "TNGAPP.LOGIN.LOGIN_MAIN.languageBtn"
     const val LOGIN_PAGE_LOGIN_BTN_CLICKED_FACE = "TNGAPP.LOGIN.LOGIN_MAIN.faceLoginBtn"
     const val LOGIN_PAGE_LOGIN_BTN_CLICKED_PASSKEY = "TNGAPP.LOGIN.LOGIN_MAIN.passkeyLoginBtn"
     const val LOGIN_PAGE_RIGHT_CTA_CLICKED = "TNGAPP.LOGIN.Help.iconBtn"

    /**
     * Mobile Number Page Tracking Information *
     */
     const val MOBILE_NUMBER_EXPOSURE = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
     const val MOBILE_NUMBER_BACK_BTN_CLICKED  = "TNGAPP.REGISTRATION.SIGN_UP_MAIN.backBtn"
     const val MOBILE_NUMBER_NEXT_BTN_CLICKED = "TNGAPP.REGISTRATION.SIGN_UP_MAIN.continueBtn"
     const val MOBILE_NUMBER_MULTI_LANGUAGE_BTN_CLICKED = "TNGAPP.REGISTRATION.SIGN_UP_MAIN.languageBtn"
     /**
      * These two exposure codes use the segmented form, while the forgot-PIN click code below uses
      * a named path. Neither code can be derived from the other.
      */
     const val CREATE_NEW_ACCOUNT_EXPOSURE = "a895.b7990.c19190.d34808"
     const val FORGOT_YOUR_PIN_EXPOSURE = "a895.b7990.c19190.d34807"
     const val FORGOT_YOUR_PIN_CLICKED = "TNGAPP.LOGIN.LOGIN_MAIN.forgetPinBtn"
     const val MOBILE_NUMBER_RIGHT_CTA_CLICKED = "TNGAPP.REGISTRATION.SIGN_UP_MAIN.needHelpBtn"


    /**
     * spmb: a895.b7993
     * OTP Verification */
     const val OTP_VERIFICATION_PAGEMONITOR = "a895.b7993"
     /**
      * OTP codes nest by prefix. The page code a895.b7993 gains one segment for the block (c19193)
      * and one more for each control (d34810, d34811).
      */
     const val OTP_VERIFICATION_EXPOSURE = "a895.b7993.c19193"
     const val OTP_VERIFICATION_NEXT_CLICKED = "a895.b7993.c19193.d34810"
     /**
      * Holds the same string as the clicked constant above, so the two names are equal in value.
      * The same pairing repeats for resend, PIN and identity, and editing one of a pair makes the
      * two differ.
      */
     const val OTP_VERIFICATION_NEXT_EXPOSURE = "a895.b7993.c19193.d34810"
     const val OTP_VERIFICATION_RESEND_CLICKED = "a895.b7993.c19193.d34811"
     const val OTP_VERIFICATION_RESEND_EXPOSURE = "a895.b7993.c19193.d34811"


    /**
     * spmb: a895.b7994
     * 6-digit PIN */
     const val SET_6_DIGIT_PIN_PAGE_PAGEMONITOR = "a895.b7994"
     const val SET_6_DIGIT_PIN_EXPOSURE  = "a895.b7994.c19194"
     const val SET_6_DIGIT_PIN_NEXT_CLICKED  = "a895.b7994.c19194.d34812"
     const val SET_6_DIGIT_PIN_NEXT_EXPOSURE  = "a895.b7994.c19194.d34812"


    /**
     * spmb: a895.b7995
     * Security Question */
     const val SET_SECURITY_QUESTION_SUBMIT_CLICKED = "a895.b7995.c19195.d34813"
     const val SET_SECURITY_QUESTION_SUBMIT_EXPOSURE = "a895.b7995.c19195.d34813"


    /**
     * spmb: a895.b7996
     * Verification Page */
     const val SET_IDENTIFY_PAGE_MONITOR = "a895.b7996"
     /**
      * Nests under the page-monitor code on the line above, in the same way as the OTP and PIN
      * blocks.
      */
     const val SET_IDENTITY_EXPOSURE = "a895.b7996.c19196"
     const val SET_IDENTITY_NEXT_CLICKED = "a895.b7996.c19196.d34814"
     const val SET_IDENTITY_NEXT_EXPOSURE = "a895.b7996.c19196.d34814"


    /**
     * Page Monitor Name
     */
     const val LOGIN_PAGE_START_LOGIN = "TNGAPP.LOGIN.MAIN.StartLogin"
     const val PROFILE_MAIN ="TNGAPP.PROFILE.PROFILE_MAIN"

    /**
     * User Center
     */
     const val PROFILE_MBG_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.MBG"
     const val PROFILE_GOCREDIT_CLICKED = "TNGAPP.PROFILE_PAGE.GokreditApplyNowBtn"
     const val PROFILE_FAMILY_WALLET_CLICKED = "TNGAPP.FAMILY_WALLET.ENTRY_POINT_SETTINGS.familyWalletBtn"
     const val PROFILE_Transaction_Limit_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.TransactionLimit"
     const val PROFILE_MERCHANT_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.Merchant"
     const val PROFILE_PAYMENT_ORDER_ITEM_CLICKED ="TNGAPP.PROFILE_PAGE.PaymentOrder"
     const val PROFILE_TAP_SECURE_APPROVAL_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.TapSecureApproval"
     const val PROFILE_BANK_CARD_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.BankCard"
     /**
      * Named without the _CLICKED suffix that its neighbours use, though its value follows the
      * same PROFILE_PAGE path form.
      */
     const val TNGAPP_PROFILE_VISA_CARD  = "TNGAPP.PROFILE_PAGE.VisaCard"
     const val PROFILE_DUITNOW_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.DuitNow"
     const val PROFILE_AUTO_PAYMENT_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.AutoPayment"
     const val PROFILE_AUTO_DEBIT_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.AutoDebit"
     const val PROFILE_TNT_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.TNT"
     const val PROFILE_MAIN_SETTING_CLICKED  = "TNGAPP.PROFILE.PROFILE_MAIN.Settings"
     const val PROFILE_USER_TIER_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.UserTier"
     const val PROFILE_INVITE_FRIEND_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.InviteFriend"
     const val PROFILE_CHAT_BOT_BTN_ITEM_CLICKED ="TNGAPP.PROFILE_PAGE.ChatbotBtn"
     const val PROFILE_LANGUAGE_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.Language"
     const val PROFILE_ACCOUNT_VERIFICATION_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.AccountVerification"
     const val PROFILE_FACE_RECOGNITION_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.FaceRecognition"
     const val PROFILE_NOTIFICATION_PREFERENCE_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.NotificationPreferences"
     const val PROFILE_TNC_CLICK  = "TNGAPP.USERPROFILEVIEW.USERPROFILE.policiesButton"
     const val PROFILE_DELETE_ACCOUNT  = "TNGAPP.SETTINGS.DELETE_MY_ACCOUNT.Button"
     const val PROFILE_USER_TIER_BANNER_CLICKED  = "TNGAPP.PROFILE_PAGE.USER_TIER.Click"
     /**
      * This is the only segmented code in the user-centre block; every other value there is a
      * named path.
      */
     const val PROFILE_UPGRADE_ACCOUNT_ENTRY_BUTTON_CLICKED = "a895.b8983.c21499.d39329"
     const val PROFILE_LINK_DEVICE_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.LinkedDevices"

    /**
     *Change Mobile
     */
     const val PROFILE_CHANGE_MOBILE_FAILURE = "a1117.b9605.c23126"
     const val PROFILE_CHANGE_MOBILE_SUCCESS = "a1117.b9605.c23125"
     const val PROFILE_CHANGE_MOBILE_NUMBER_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.ChangeMobileNumber"
     const val PROFILE_CHANGE_MOBILE_NUMBER_PAGE_MONITOR  = "a1117.b9602"
     const val PROFILE_CHANGE_MOBILE_NUMBER_PAGE_NEXT_BUTTON_CLICKED = "a1117.b9602.c23054.d42789"
     const val PROFILE_NEW_MOBILE_NUMBER_OTP_VERIFICATION_PAGE_MONITOR  = "a1117.b9605"

    /**
     * RESET SECURITY QUESTION
     */
     const val PROFILE_RESET_SECURITY_QUESTION_PAGE_MONITOR = "a1117.b9598"
     const val PROFILE_CHANGE_SECURITY_QUESTION_ITEM_CLICKED = "TNGAPP.PROFILE_PAGE.ChangeSecurityQuestion"
     /**
      * Success and failure are sibling blocks under a1117.b9598, the reset-security-question
      * page-monitor code above.
      */
     const val PROFILE_SECURITY_QUESTION_SUCCESS = "a1117.b9598.c23127"
     const val PROFILE_SECURITY_QUESTION_FAILURE = "a1117.b9598.c23128"
     const val PROFILE_RESET_SECURITY_QUESTION_PAGE_SUBMIT_BUTTON_CLICKED ="a1117.b9598.c23052.d42787"

    /**
     * SecurityQuestionCheckPage
     */
     const val PROFILE_SECURITY_QUESTION_CHECK_PAGE_SUBMIT_CLICKED = "a1117.b9592.c23040.d42774"
     const val PROFILE_SECURITY_QUESTION_CHECK_PAGE_MONITOR ="a1117.b9592"
     const val PROFILE_SECURITY_QUESTION_CHECK_PAGE_CHOOSE_SECURITY_QUESTION_CLICKED ="a1117.b9592.c23039.d42773"
     /**
      * Although its name refers to a forgot page, its prefix a1117.b9592 is the check page's
      * monitor code from the line above.
      */
     const val PROFILE_FORGOT_SECURITY_QUESTION_PAGE_FORGOT_SECURITY_QUESTION_CLICKED ="a1117.b9592.c23041.d42778"

    /**
     * PIN SETTING
     */
     const val PROFILE_PIN_SETTING_PAGE_MONITOR = "a1117.b9594"
     const val PROFILE_CHANGE_PIN_ITEM_CLICKED  = "TNGAPP.PROFILE_PAGE.ChangeSixDigitPin"
     const val PROFILE_PIN_SETTING_SUCCESS = "a1117.b9594.c23119"
     const val PROFILE_PIN_SETTING_FAILURE = "a1117.b9594.c23120"
     const val PROFILE_PIN_SETTING_PAGE_SUBMIT_CLICKED = "a1117.b9594.c23045.d42780"
     /**
      * Block-level code. The submit click on the line above extends it by one more segment.
      */
     const val PROFILE_PIN_INPUT = "a1117.b9594.c23045"

    /**
     * CURRENT PIN CHECK PAGE
     */

     const val PROFILE_CURRENT_PIN_CHECK_PAGE = "TNGAPP.CHANGEPIN.6_DIGIT_PIN.Exposure"
     const val PROFILE_CURRENT_PIN_CHECK_PAGE_MONITOR  = "a1117.b9579"
     const val PROFILE_CURRENT_PIN_CHECK_PAGE_FORGOR_PIN_BUTTON_CLICKED  = "a1117.b9579.c23028.d42772"
     const val PROFILE_CURRENT_PIN_CHECK_PAGE_SUBMIT = "TNGAPP.CHANGEPIN.6_DIGIT_PIN.submitBtn"
     const val PROFILE_CURRENT_PIN_CHECK_PAGE_SUBMIT_CLICKED = "a1117.b9579.c23028.d42759"

    /**
     * Face ID entry popup track.
     */
     const val FACE_VERIFICATION_EXPOSURE = "TNGAPP.DRABELIO.ENROLL_PROMPT"
     const val FACE_VERIFICATION_USE_FACE_ID_BTN_CLICKED  = "TNGAPP.DRABELIO.ENROLL_PROMPT.UseFaceIdBtn"
     const val FACE_VERIFICATION_MAYBE_LATER_BTN_CLICKED = "TNGAPP.DRABELIO.ENROLL_PROMPT.MaybeLaterBtn"
     const val FACE_VERIFICATION_ALERT_EXPOSURE = "TNGAPP.DRABELIO.ENROLL_PROMPT.AlertPopUp"
     const val FACE_VERIFICATION_ALERT_YES_BTN_CLICKED ="TNGAPP.DRABELIO.ENROLL_PROMPT.AlertYesBtn"
     const val FACE_VERIFICATION_ALERT_NO_BTN_CLICKED ="TNGAPP.DRABELIO.ENROLL_PROMPT.AlertNoBtn"
     /**
      * The fail screen's button codes below append a button name to this exposure path.
      */
     const val FACE_VERIFICATION_FAIL_EXPOSURE = "TNGAPP.DRABELIO.FACE_ENROLL_FAIL"
     const val FACE_VERIFICATION_FAIL_RETRY_BTN_CLICKED = "TNGAPP.DRABELIO.FACE_ENROLL_FAIL.RetryBtn"
     const val FACE_VERIFICATION_FAIL_NEED_HELP_BTN_CLICKED = "TNGAPP.DRABELIO.FACE_ENROLL_FAIL.NeedHelpBtn"
     const val FACE_VERIFICATION_FAIL_EXIT_BTN_CLICKED = "TNGAPP.DRABELIO.FACE_ENROLL_FAIL.ExitBtn"
     const val FACE_VERIFICATION_ENABLED_EXPOSURE = "TNGAPP.DRABELIO.FACEID_ENABLED"


    /**
     * Face ID settings
     */
     const val SETTING_DRABELIO_CHANGE_FACE_CLICKED = "TNGAPP.PROFILE.SETTINGS.UseFaceChangeFaceId"
     const val SETTING_DRABELIO_DISABLE_FACE_POPUP_CANCEL_CLICKED = "TNGAPP.PROFILE.SETTINGS.DisableFacePopUpCancelBtn"
     const val SETTING_DRABELIO_DISABLE_FACE_POPUP_DISABLE_CLICKED ="TNGAPP.PROFILE.SETTINGS.DisableFacePopUpDisableBtn"
     const val SETTING_DRABELIO_CHANGE_FACE_POPUP = "TNGAPP.PROFILE.SETTINGS.ChangeFacePopUp"
     const val SETTING_DRABELIO_DISABLE_FACE_POPUP = "TNGAPP.PROFILE.SETTINGS.DisableFacePopUp"
     const val SETTING_DRABELIO_CHANGE_FACE_POPUP_CANCEL_CLICKED = "TNGAPP.PROFILE.SETTINGS.ChangeFacePopUpCancelBtn"
     /**
      * The declaration is split over two lines only for width; the value is a single string.
      */
     const val SETTING_DRABELIO_CHANGE_FACE_POPUP_COMPLETE_NOW_CLICKED
            = "TNGAPP.PROFILE.SETTINGS.ChangeFacePopUpCompleteNowBtn"

     const val PROFILE_MAIN_DRABELIO =  "TNGAPP.DRABELIO.ENABLE_BANNER"
     const val PROFILE_MAIN_DRABELIO_ENABLE_NOW_CLICKED = "TNGAPP.DRABELIO.ENABLE_BANNER.EnableNowBtn"


    /** key */
     const val SPM_KEY_EXPOSURE = "ExposureEvent"
    /** 具体错误码类型 */
     const val SPM_KEY_ERROR_TYPE = "ErrorType"
     /**
      * Lowercase values that pair by name with SPM_KEY_ERROR_TYPE above.
      */
     const val SPM_ERROR_TYPE_PLATFORM = "platform"
     const val SPM_ERROR_TYPE_RISK = "risk"
     /**
      * These two are kept with the profile codes, although their paths sit under the TRANSFER
      * segment.
      */
     const val PROFILE_COPY_ACCT_CLICKED = "TNGAPP.TRANSFER.RECEIVE.CopyAccBtn"
     const val PROFILE_DUITNOW_ACCT = "TNGAPP.TRANSFER.RECEIVE.ViewAccDetails"

    /**
     * Reports a click on the choose-question control of the security-question check page. The page
     * is passed through to spmClick as Any, so the compiler checks nothing about it.
     * buildEntryParams is called anew on every invocation, so each click carries freshly built
     * params.
     */
    fun onQuestionSelect(page: Any) {
        // the third parameter keeps its default, the helper's value goes to the fourth
        EventTrack.spmClick(page, PROFILE_SECURITY_QUESTION_CHECK_PAGE_CHOOSE_SECURITY_QUESTION_CLICKED,
            values = EventTrackHelper.buildEntryParams())
    }
}
