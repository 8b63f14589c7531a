/*
 * Starts every screen of the user account area: registration, login help, PIN and security
 * question changes, account recovery, linked devices, authentication settings and passkeys. Most
 * methods pack arguments into Intent extras under the key constants declared here and call
 * navigateTo, so these keys must match what each destination activity reads. Some routes go
 * through URI dispatch, DeepLinkHelper, a web view or a caller's ActivityResultLauncher instead of
 * a direct Intent. The object also implements four navigator interfaces by delegating to instances
 * from Hummingbird.provide. Kotlin evaluates those delegate expressions once, when UserRouter is
 * first accessed, and reuses them for every later call.
 */
package my.com.dorrevia.user.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.navigateToForResult
import my.com.dorrevia.common.router.DeepLinkHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.funding.paymentorder.IPaymentOrderNavigator
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.IRegistrationMobileNavigator
import my.com.dorrevia.user.IRegistrationOtpNavigator
import my.com.dorrevia.user.ISelectNavigator
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.ewallet.ui.newprofile.H5DebugActivity
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.model.RegisterSuccessWithLinkDeviceModel
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.model.emailotpverification.AccountInfo
import my.com.dorrevia.user.rpc.RecoverVerifyRequest
import my.com.dorrevia.user.view.CommonIssueActivity
import my.com.dorrevia.user.view.EmailOtpVerificationActivity
import my.com.dorrevia.user.view.FvaaConsentActivity
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.user.view.LoginCommonIssueActivity
import my.com.dorrevia.user.view.NotificationSettingActivity
import my.com.dorrevia.user.view.PreferenceSettingActivity
import my.com.dorrevia.user.view.ProfileAppProtectionActivity
import my.com.dorrevia.user.view.ReadyRecoveryActivity
import my.com.dorrevia.user.view.RetrieveAccountIdentityActivity
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity
import my.com.dorrevia.user.view.UserAccountDeactivatedActivity
import my.com.dorrevia.user.view.UserEnableDeviceBiometricActivity
import my.com.dorrevia.user.view.UserEnableRemoteFaceActivity
import my.com.dorrevia.user.view.UserFaceVerificationActivity
import my.com.dorrevia.user.view.UserForgotPinPromoteActivity
import my.com.dorrevia.user.view.UserLinkDeviceActivity
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity
import my.com.dorrevia.user.view.UserLinkDevicePaymentErrorActivity
import my.com.dorrevia.user.view.UserPinResetActivity
import my.com.dorrevia.user.view.UserPinVerifyActivity
import my.com.dorrevia.user.view.UserRegistrationIdentityActivity
import my.com.dorrevia.user.view.UserRegistrationSecurityQuestionActivity
import my.com.dorrevia.user.view.UserRegistrationSixPinActivity
import my.com.dorrevia.user.view.UserRegistrationStrengthenPinActivity
import my.com.dorrevia.user.view.UserRegistrationSuccessActivity
import my.com.dorrevia.user.view.UserSecAuthMethodSelectionActivity
import my.com.dorrevia.user.view.UserSecurePinActivity
import my.com.dorrevia.user.view.UserSecureTapAuthActivity
import my.com.dorrevia.user.view.UserSecurityAuthenticationActivity
import my.com.dorrevia.user.view.UserSelectLanguageListActivity
import my.com.dorrevia.user.view.UserSqChangeActivity
import my.com.dorrevia.user.view.UserSqVerifyActivity
import my.com.dorrevia.user.view.passkey.UserLoginOptionErrorActivity
import my.com.dorrevia.user.view.passkey.UserPasskeyGuideActivity
import my.com.dorrevia.user.view.passkey.UserPasskeyLinkActivity
import my.com.dorrevia.user.view.passkey.UserPasskeySavedResultActivity
import my.com.dorrevia.user.viewmodel.RecoverVerifyResult

/**
 * Singleton router whose login, registration mobile, registration OTP and select navigation calls
 * are forwarded to implementations resolved once from Hummingbird; every other method here builds
 * its own navigation.
 */
@Suppress("UNCHECKED_CAST")
object UserRouter : ILoginNavigator by Hummingbird.provide(ILoginNavigator::class.java),
    IRegistrationMobileNavigator by Hummingbird.provide(IRegistrationMobileNavigator::class.java),
    IRegistrationOtpNavigator by Hummingbird.provide(IRegistrationOtpNavigator::class.java),
    ISelectNavigator by Hummingbird.provide(ISelectNavigator::class.java) {

    /**
     * Values for the INTENT_PURPOSE extra or related flags. One destination activity can serve
     * several flows, and this value picks the flow. For example, UserSecurePinActivity receives
     * INTENT_REGISTRATION from navigateToRegisterSecurePinActivity, or any purpose the caller
     * passes to navigateToResetPinSecureActivity.
     */
    const val INTENT_REGISTRATION = "INTENT_REGISTRATION"
    const val INTENT_ACCOUNT_RETRIEVE = "INTENT_ACCOUNT_RETRIEVE"
    const val INTENT_FORGOT_PIN = "INTENT_FORGOT_PIN"
    const val INTENT_CHANGE_PHONE_NO = "INTENT_CHANGE_PHONE_NO"
    const val INTENT_RISK_CHALLENGE = "INTENT_RISK_CHALLENGE"
    const val INTENT_PROFILE = "INTENT_PROFILE"
    const val INTENT_PROFILE_CHANGE_PIN = "INTENT_PROFILE_CHANGE_PIN"
    const val INTENT_PROFILE_FORGOT_PIN = "INTENT_PROFILE_FORGOT_PIN"
    const val INTENT_PROFILE_FORGOT_SQA = "INTENT_PROFILE_FORGOT_SQA"
    const val INTENT_PROFILE_EDITINFO = "INTENT_PROFILE_EDITINFO"
    const val INTENT_HOME_CHANGE_PIN = "INTENT_HOME_CHANGE_PIN"
    const val INTENT_CALL_PHONE = "INTENT_CALL_PHONE"
    /**
     * Key of the extra naming where a screen was opened from. Several of the values below (LOGIN,
     * REGISTER, NOTIFICATION, DEEPLINK) are what methods in this object store under it.
     */
    const val INTENT_FROM = "INTENT_FROM"
    const val INTENT_PURPOSE = "INTENT_PURPOSE"
    /**
     * Key for the flag navigateToPinReset passes through from its isFinishCloseActivity argument,
     * which defaults to false.
     */
    const val INTENT_FINISH_CLOSE_ACTIVITY = "INTENT_FINISH_CLOSE_ACTIVITY"
    const val INTENT_PURPOSE_EKYC_ACCOUNT_RECOVERY = "INTENT_PURPOSE_EKYC_ACCOUNT_RECOVERY"
    const val INTENT_PURPOSE_NON_EKYC_ACCOUNT_RECOVERY = "INTENT_PURPOSE_NON_EKYC_ACCOUNT_RECOVERY"

    /**
     * Source markers stored under INTENT_FROM, for example LOGIN by navigateToCommonIssueByLogin
     * and NOTIFICATION by navigateToFaceVerification.
     */
    const val REGISTER = "REGISTER"
    const val LOGIN = "LOGIN"
    const val PHONE_UNREGISTERED = "PHONE_UNREGISTERED"
    const val NOTIFICATION = "NOTIFICATION"
    const val DEEPLINK = "DEEPLINK"
    const val GUIDE = "GUIDE"


    /**
     * Extra keys for values carried between the registration, PIN and recovery screens. A receiver
     * reading a key that the opening method did not set gets nothing, so keep these names in step
     * with the activities.
     */
    const val SECURITY_QUESTION = "SECURITY_QUESTION"
    const val SECURITY_ANSWER = "SECURITY_ANSWER"
    const val TOKEN_ID = "TOKEN_ID"
    const val PHONE_CODE = "PHONE_CODE"
    const val PHONE_NUMBER = "PHONE_NUMBER"
    const val PIN = "PIN"
    const val OLD_PIN = "OLD_PIN"
    const val LOGIN_ID = "LOGIN_ID"
    const val SESSION_ID = "SESSION_ID"
    const val VERIFICATION_TOKEN = "VERIFICATION_TOKEN"
    const val SECURITY_ID = "SECURITY_ID"
    const val EVENT_LINK_ID = "EVENT_LINK_ID"
    const val RETRY = "RETRY"
    const val REGISTER_DATA = "REGISTER_DATA"
    /**
     * A string key like the others; nothing in this object puts an extra under it.
     */
    const val EMPTY_ITEM_KEY = "EMPTY_ITEM_KEY"


    /**
     * Key names for the linked-device screens. Unlike the upper-case keys above, these use
     * camel-case strings, so a receiver must read exactly these spellings.
     */
    const val EXTRA_LINK_DEVICE_POP_UP = "popUp"
    const val EXTRA_HAS_LINKED_DEVICE = "hasLinkedDevice"
    const val EXTRA_CURRENT_DEVICE_LINKED = "currentDeviceLinked"
    const val EXTRA_REGISTER_WITH_LINK_DEVICE = "registerWithLinkDevice"

    /**
     * The key for choosing which of the two security question lists to show, with 1 and 2 as its
     * two defined values.
     */
    const val SELECT_QUESTION_CODE_TYPE = "QuestionType"
    const val SELECT_QUESTION_TYPE_ONE = 1
    const val SELECT_QUESTION_TYPE_TWO = 2
    const val SELECT_COUNTRY_KEY = "select_key"
    const val SELECT_RESULT = "SelectResult"
    const val EXTRA_VERIFY_RESULT = "EXTRA_VERIFY_RESULT"

    /**
     * Last registration step shown here. The parameter named request is stored as
     * SECURITY_QUESTION, and answer as SECURITY_ANSWER, alongside the phone, PIN and token
     * gathered earlier.
     */
    fun navigateToRegistrationIdentity(
        context: Context,
        phoneCode: String,
        phone: String,
        pin: String,
        request: String,
        answer: String,
        tokenId: String
    ) {
        context.navigateTo(UserRegistrationIdentityActivity::class.java) {
            it.putExtra(PHONE_CODE, phoneCode)
            it.putExtra(PHONE_NUMBER, phone)
            it.putExtra(PIN, pin)
            it.putExtra(SECURITY_QUESTION, request)
            it.putExtra(SECURITY_ANSWER, answer)
            it.putExtra(TOKEN_ID, tokenId)
        }
    }

    /**
     * Opens the security question screen with phone, token and the chosen PIN. Compared with
     * navigateToSixDigitPin, this step adds PIN, and navigateToRegistrationIdentity later adds the
     * question and answer.
     */
    fun navigateToRegistrationQuestionActivity(
        context: Context, phoneCode: String, phone: String, pin: String, tokenId: String
    ) {
        context.navigateTo(UserRegistrationSecurityQuestionActivity::class.java
        ) {
            it.putExtra(PHONE_CODE, phoneCode)
            it.putExtra(PHONE_NUMBER, phone)
            it.putExtra(TOKEN_ID, tokenId)
            it.putExtra(PIN, pin)
        }
    }

    fun navigateToRegistrationSuccess(
        activity: Activity,
        linkDeviceDetails: RegisterSuccessWithLinkDeviceModel
    ) {
        // The link-device details travel as one object under EXTRA_REGISTER_WITH_LINK_DEVICE, so
        // RegisterSuccessWithLinkDeviceModel must be a type putExtra accepts.
        activity.navigateTo(UserRegistrationSuccessActivity::class.java) {
            it.putExtra(EXTRA_REGISTER_WITH_LINK_DEVICE, linkDeviceDetails)
        }
    }

    fun navigateToSelectLanguage(context: Context) {
        context.navigateTo(UserSelectLanguageListActivity::class.java)
    }

    /**
     * Opens terms and conditions through the URI dispatcher rather than an activity class. The
     * flag is interpolated as text: flag = true gives PROMOTION_TNC_URL=true, and the default
     * gives PROMOTION_TNC_URL=false. login_ignore=true is always appended.
     */
    fun navigateToTcTerms(context: Context, flag: Boolean = false) {
        val targetUri = "tngdwallet://client/dl/info/tnc?PROMOTION_TNC_URL=$flag&login_ignore=true"
        // An Activity context is handed to the dispatcher; any other Context falls back to the
        // overload that takes only the URI.
        if (context is Activity) {
            URIDispatcherImp.dispatchURI(context, targetUri)
        } else {
            URIDispatcherImp.dispatchURI(targetUri)
        }
    }

    fun navigateToGuide(context: Context) {
        context.navigateTo(GuideActivity::class.java)
    }

    /**
     * Same screen as navigateToSelectLanguage, but with INTENT_FROM = DEEPLINK so the screen can
     * tell how it was reached.
     */
    fun navigateToSelectLanguageByDeepLink(context: Context) {
        context.navigateTo(UserSelectLanguageListActivity::class.java) {
            it.putExtra(INTENT_FROM, DEEPLINK)
        }
    }

    fun navigateToSecureTapAuth(activity: Activity) {
        activity.navigateTo(UserSecureTapAuthActivity::class.java)
    }

    @Deprecated("clearTask and removeAllActivities do not have effects any more", ReplaceWith("UserRouter.navigateToHomeActivity(activity)"))
    fun navigateToHomeActivity(
        activity: Activity,
        clearTask: Boolean = true,
        removeAllActivities: Boolean = false
    ) {
        // The body delegates entirely to DeepLinkHelper.navigateToHome; clearTask and
        // removeAllActivities are not passed on.
        DeepLinkHelper.navigateToHome(activity)
    }

    /**
     * Starts the PIN entry screen in registration mode. The whole RegistrationBean goes under
     * REGISTER_DATA, and retry tells the screen whether this is a repeat attempt.
     */
    fun navigateToRegisterSecurePinActivity(
        context: Context,
        bean: RegistrationBean,
        retry: Boolean
    ) {
        context.navigateTo(UserSecurePinActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, INTENT_REGISTRATION)
            it.putExtra(REGISTER_DATA, bean)
            it.putExtra(RETRY, retry)
        }
    }

    fun navigateToStrengthenPinActivity(context: Context, bean: RegistrationBean) {
        context.navigateTo(UserRegistrationStrengthenPinActivity::class.java
        ) { it.putExtra(REGISTER_DATA, bean) }
    }

    /**
     * First registration step in this object. It passes only country code, number and token, and
     * later steps add more.
     */
    fun navigateToSixDigitPin(
        context: Context,
        phoneCode: String,
        phone: String,
        tokenId: String
    ) {
        context.navigateTo(UserRegistrationSixPinActivity::class.java) {
            it.putExtra(PHONE_CODE, phoneCode)
            it.putExtra(PHONE_NUMBER, phone)
            it.putExtra(TOKEN_ID, tokenId)
        }
    }

    fun navigateToAppProtectionScreen(context: Context, consentState: String) {
        context.navigateTo(ProfileAppProtectionActivity::class.java) {
            // Uses a literal key rather than a constant, so the destination must read exactly
            // "device_scan_consent_state".
            it.putExtra("device_scan_consent_state", consentState)
        }
    }

    fun navigateToUserForgotPinPromote(context: Context) {
        context.navigateTo(UserForgotPinPromoteActivity::class.java)
    }

    /**
     * Reuses the registration PIN screen with a caller-chosen purpose and no REGISTER_DATA or
     * RETRY extras.
     */
    fun navigateToResetPinSecureActivity(context: Context, intentPurpose: String) {
        context.navigateTo(UserSecurePinActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, intentPurpose)
        }
    }

    /**
     * The argument order differs from the extras: mobileNo goes under PHONE_NUMBER and
     * mobileCountryCode under PHONE_CODE, so mind positions when calling.
     */
    fun navigateToRetrieveAccountIdentity(
        context: Context,
        mobileNo: String,
        mobileCountryCode: String,
        verificationToken: String,
        tokenId: String
    ) {
        context.navigateTo(RetrieveAccountIdentityActivity::class.java) {
            it.putExtra(PHONE_NUMBER, mobileNo)
            it.putExtra(PHONE_CODE, mobileCountryCode)
            it.putExtra(VERIFICATION_TOKEN, verificationToken)
            it.putExtra(TOKEN_ID, tokenId)
        }
    }

    /**
     * Opens the security question change screen with only a verification token and no
     * INTENT_PURPOSE. navigateToSqResetByForgotSqa opens the same screen with
     * INTENT_PROFILE_FORGOT_SQA and security IDs instead.
     */
    fun navigateToSqReset(context: Context, verifyToken: String) {
        context.navigateTo(UserSqChangeActivity::class.java) {
            it.putExtra(VERIFICATION_TOKEN, verifyToken)
        }
    }

    fun navigateToSqResetByForgotSqa(context: Context, securityId: String, eventLinkId: String) {
        context.navigateTo(UserSqChangeActivity::class.java) {
            it.putExtra(SECURITY_ID, securityId)
            it.putExtra(EVENT_LINK_ID, eventLinkId)
            it.putExtra(INTENT_PURPOSE, INTENT_PROFILE_FORGOT_SQA)
        }
    }

    /**
     * Opens the PIN reset screen for a known phone. Country code and number are read from
     * MobileInfo, while securityId and eventLinkId tie the reset to an earlier security check.
     */
    fun navigateToPinReset(
        context: Context,
        mobileInfo: MobileInfo,
        intentPurpose: String,
        securityId: String,
        eventLinkId: String,
        verifyToken: String? = null,
        bizSecurityId: String? = null,
        isFinishCloseActivity: Boolean? = false
    ) {
        context.navigateTo(UserPinResetActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, intentPurpose)
            it.putExtra(PHONE_CODE, mobileInfo.queryCountryCode())
            it.putExtra(PHONE_NUMBER, mobileInfo.queryMobileNumber())
            it.putExtra(SECURITY_ID, securityId)
            it.putExtra(EVENT_LINK_ID, eventLinkId)
            // verifyToken and bizSecurityId are added only when non-blank, so null, an empty
            // string or whitespace all leave the key absent rather than set to a useless value.
            if (!verifyToken.isNullOrBlank()) {
                it.putExtra(VERIFICATION_TOKEN, verifyToken)
            }
            if (!bizSecurityId.isNullOrBlank()) {
                it.putExtra("bizSecurityId", bizSecurityId)
            }
            it.putExtra(INTENT_FINISH_CLOSE_ACTIVITY, isFinishCloseActivity)
        }
    }

    /**
     * Targets the same activity as navigateToPinReset, but carries the session, login ID and old
     * PIN instead of phone and security IDs. INTENT_PURPOSE lets the screen tell the two apart.
     */
    fun navigateToChangePin(
        context: Context,
        intentPurpose: String,
        pin: String,
        sessionId: String,
        loginId: String
    ) {
        context.navigateTo(UserPinResetActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, intentPurpose)
            it.putExtra(SESSION_ID, sessionId)
            it.putExtra(LOGIN_ID, loginId)
            it.putExtra(OLD_PIN, pin)
        }
    }

    /**
     * Both extras are nullable and are put even when null, so the screen may receive no prefilled
     * phone.
     */
    fun navigateToRetrieveAccountMobile(
        context: Context,
        countryCode: String? = null,
        mobileNo: String? = null
    ) {
        context.navigateTo(RetrieveAccountMobileActivity::class.java) {
            it.putExtra(PHONE_CODE, countryCode)
            it.putExtra(PHONE_NUMBER, mobileNo)
        }
    }

    fun navigateToRetrieveAccountMobileClearTop(context: Context) {
        context.navigateTo(RetrieveAccountMobileActivity::class.java) {
            // Assigning flags replaces whatever flags the intent held when this block runs. With
            // CLEAR_TOP, an existing instance in the task is brought forward and the activities
            // above it are finished.
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * The two security question verify entries differ only in purpose: changing the phone number,
     * or editing profile info.
     */
    fun navigateToSqVerifyByChangePhone(context: Context) {
        context.navigateTo(UserSqVerifyActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, INTENT_CHANGE_PHONE_NO)
        }
    }

    fun navigateToSqVerifyByEditInfo(context: Context) {
        context.navigateTo(UserSqVerifyActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, INTENT_PROFILE_EDITINFO)
        }
    }

    /**
     * Both ready-for-recovery entries attach the same verify result. Only the purpose differs,
     * marking the eKYC path here and the non-eKYC path in the next method.
     */
    fun navigateToReadyForRecovery(context: Context, recoverVerifyResult: RecoverVerifyResult) {
        context.navigateTo(ReadyRecoveryActivity::class.java) {
            it.putExtra(EXTRA_VERIFY_RESULT, recoverVerifyResult)
            it.putExtra(INTENT_PURPOSE, INTENT_PURPOSE_EKYC_ACCOUNT_RECOVERY)
        }
    }

    fun navigateToReadyForRecoveryForNonEkyc(context: Context, recoverVerifyResult: RecoverVerifyResult) {
        context.navigateTo(ReadyRecoveryActivity::class.java) {
            it.putExtra(EXTRA_VERIFY_RESULT, recoverVerifyResult)
            it.putExtra(INTENT_PURPOSE, INTENT_PURPOSE_NON_EKYC_ACCOUNT_RECOVERY)
        }
    }

    /**
     * Common issue screen tagged as reached from login; the next method tags it as reached from
     * registration.
     */
    fun navigateToCommonIssueByLogin(context: Context) {
        context.navigateTo(CommonIssueActivity::class.java) {
            it.putExtra(INTENT_FROM, LOGIN)
        }
    }

    fun navigateToCommonIssueByRegister(context: Context) {
        context.navigateTo(CommonIssueActivity::class.java) {
            it.putExtra(INTENT_FROM, REGISTER)
        }
    }

    /**
     * Unlike the two methods above, the caller supplies any source string for INTENT_FROM.
     */
    fun navigateToLoginCommonIssue(context: Context, source: String) {
        context.navigateTo(LoginCommonIssueActivity::class.java) {
            it.putExtra(INTENT_FROM, source)
        }
    }

    fun navigateToPaymentOrder(context: Activity) {
        // The payment order navigator is looked up on every call instead of being held as a
        // delegate like the four interfaces above.
        Hummingbird.provide(IPaymentOrderNavigator::class.java).navigateToPaymentOrder(context)
    }

    fun navigateToNewProfile(activity: Activity) {
        // Profile is reached through URI dispatch with the activity, not through an activity
        // class.
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/profile")
    }

    fun navigateToAccountDeactivated(context: Context) {
        context.navigateTo(UserAccountDeactivatedActivity::class.java)
    }


    /**
     * Direct face verification entry, marked as coming from a notification.
     */
    fun navigateToFaceVerification(activity: Context) {
        activity.navigateTo(UserFaceVerificationActivity::class.java) {
            it.putExtra(INTENT_FROM, NOTIFICATION)
        }
    }

    /**
     * The caller gets the result through handler. resultCode may be null, and a missing result
     * Intent is replaced by an empty Intent, so the handler's second argument is never null.
     */
    fun navigateToFaceVerificationForResult(
        activity: Context,
        handler: (resultCode: Int?, result: Intent) -> Unit
    ) {
        activity.navigateToForResult(
            UserFaceVerificationActivity.getStartIntent(activity)
        ) { resultCode, data -> handler(resultCode, data ?: Intent()) }
    }

    fun navigateToH5Debug(activity: Activity) {
        activity.navigateTo(H5DebugActivity::class.java)
    }

    fun navigateToPinVerify(context: Context, intentPurpose: String) {
        context.navigateTo(UserPinVerifyActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, intentPurpose)
        }
    }

    /**
     * Email OTP for non-eKYC recovery. An AccountInfo is built from the request, and a null
     * maskedEmail becomes an empty string. The full request is also attached under its own key, so
     * the screen gets both views of the same data.
     */
    fun navigateToEmailOtpVerificationForAccountRecovery(
        activity: Activity,
        recoverVerifyRequest: RecoverVerifyRequest
    ) {
        activity.navigateTo(EmailOtpVerificationActivity::class.java) {
            it.putExtra(INTENT_PURPOSE, INTENT_PURPOSE_NON_EKYC_ACCOUNT_RECOVERY)
            it.putExtra(
                "activity_account_info",
                AccountInfo(
                    recoverVerifyRequest.accountId,
                    recoverVerifyRequest.phoneNo,
                    recoverVerifyRequest.phoneCountryCode,
                    recoverVerifyRequest.maskedEmail ?: ""
                )
            )
            it.putExtra("activity_recover_verify_request", recoverVerifyRequest)
        }
    }

    /**
     * The three method-selection entries open one screen and differ only in the INTENT_AUTH_GROUP
     * text: "LOGIN", "PAYMENTS" or "OTHERS".
     */
    fun navigateToUserSecAuthMethodSelectionForLogin(context: Context) {
        context.navigateTo(UserSecAuthMethodSelectionActivity::class.java) {
            it.putExtra("INTENT_AUTH_GROUP", "LOGIN")
        }
    }

    fun navigateToUserSecAuthMethodSelectionForPayment(context: Context) {
        context.navigateTo(UserSecAuthMethodSelectionActivity::class.java) {
            it.putExtra("INTENT_AUTH_GROUP", "PAYMENTS")
        }
    }

    fun navigateToUserSecAuthMethodSelectionForOther(context: Context) {
        context.navigateTo(UserSecAuthMethodSelectionActivity::class.java) {
            it.putExtra("INTENT_AUTH_GROUP", "OTHERS")
        }
    }

    fun navigateToUserSecurityAuthentication(context: Context) {
        context.navigateTo(UserSecurityAuthenticationActivity::class.java)
    }

    /**
     * The payment-error and landing linked-device screens take the same two flags under the same
     * keys: whether the account has any linked device, and whether this device is the linked one.
     */
    fun navigateToLinkDevicePaymentFailed(
        context: Context,
        hasLinkedDevice: Boolean,
        currentDeviceLinked: Boolean
    ) {
        context.navigateTo(UserLinkDevicePaymentErrorActivity::class.java) {
            it.putExtra(EXTRA_HAS_LINKED_DEVICE, hasLinkedDevice)
            it.putExtra(EXTRA_CURRENT_DEVICE_LINKED, currentDeviceLinked)
        }
    }

    fun navigateToLinkDeviceLandingPage(
        context: Context,
        hasLinkedDevice: Boolean,
        currentDeviceLinked: Boolean
    ) {
        context.navigateTo(UserLinkDeviceNowActivity::class.java) {
            it.putExtra(EXTRA_HAS_LINKED_DEVICE, hasLinkedDevice)
            it.putExtra(EXTRA_CURRENT_DEVICE_LINKED, currentDeviceLinked)
        }
    }

    /**
     * The setting screen receives only the pop-up flag, under the key "popUp".
     */
    fun navigateToSettingLinkDevice(
        context: Context,
        showPopUp: Boolean
    ) {
        context.navigateTo(UserLinkDeviceActivity::class.java) {
            it.putExtra(EXTRA_LINK_DEVICE_POP_UP, showPopUp)
        }
    }

    fun navigateToPreferenceSettingPage(context: Context) {
        context.navigateTo(PreferenceSettingActivity::class.java)
    }

    fun navigateToPreferenceSettingLandingPage(context: Context) {
        context.navigateTo(NotificationSettingActivity::class.java)
    }

    /**
     * authGroup is sent as a string array list, while navigateToEnableRemoteFace sends a single
     * group string under a different key.
     */
    fun navigateToEnableDeviceBiometric(
        context: Context,
        isSettingEntryPoint: Boolean,
        authGroup: ArrayList<String>
    ) {
        context.navigateTo(UserEnableDeviceBiometricActivity::class.java) {
            it.putExtra("INTENT_IS_SETTINGS_ENTRY_POINT", isSettingEntryPoint)
            it.putStringArrayListExtra("INTENT_AUTH_GROUP_FOR_ENABLE_DEVICE_BIO", authGroup)
        }
    }

    fun navigateToEnableRemoteFace(context: Context, authGroup: String) {
        context.navigateTo(UserEnableRemoteFaceActivity::class.java) {
            it.putExtra("INTENT_AUTH_GROUP_FOR_ENABLE_REMOTE_FACE", authGroup)
        }
    }

    /**
     * Picks the eKYC entrance from cached member data. A requestType of "REFRESH" gives
     * EKYC_REFRESH; any other value, including null, gives EKYC_FRESH. The "profile" source is
     * fixed.
     */
    fun navigateToEkyc(activity: Activity) {
        val memberCheckAble = provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache()
        val ekycEntrance = if ("REFRESH" == memberCheckAble.requestType()) "EKYC_REFRESH" else "EKYC_FRESH"
        DeepLinkHelper.navigateToEkyc(activity, "profile", ekycEntrance)
    }

    fun navigateToFaceErrorPage(context: Context) {
        context.navigateTo(UserLoginOptionErrorActivity::class.java)
    }

    fun navigateToEditProfile(activity: Activity) {
        // The view is tracked before the URL is built. The H5 base URL is concatenated directly
        // with the profile path, so the base must end with a slash for the edit page path to be
        // correct.
        UserCleverTapTracker.editProfileView()
        val url =  "${ClientHelper.getTngBuildConfig().h5BaseUrl}s/profile/index.html#/edit"
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
    }

    /**
     * Marked for API 28 and above, so callers on older devices must check the SDK level before
     * calling.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun navigateToSetUpPassKeyPage(context: Context) {
        context.navigateTo(UserPasskeyLinkActivity::class.java)
    }

    /**
     * The result is delivered to whatever callback was registered with activityResultLauncher. The
     * activity is only the Context for the explicit Intent.
     */
    fun navigateToFvaaConsentForResult(
        activity: Activity,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        activityResultLauncher.launch(Intent(activity, FvaaConsentActivity::class.java))
    }

    /**
     * Does nothing when PasskeyUtils.isSupportPasskey() is false, so callers get no screen and no
     * signal in that case.
     */
    fun navigateToPasskeyGuidePage(context: Context, sceneType: String) {
        if(PasskeyUtils.isSupportPasskey()) {
            context.navigateTo(UserPasskeyGuideActivity::class.java) {
                it.putExtra("sceneType", sceneType)
            }
        }
    }

    /**
     * Also limited to API 28 and above. sceneType is passed through under the same "sceneType" key
     * the guide page uses.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun navigateToSavePasskeyResultPage(context: Context, sceneType: String) {
        context.navigateTo(UserPasskeySavedResultActivity::class.java) {
            it.putExtra("sceneType", sceneType)
        }
    }

}
