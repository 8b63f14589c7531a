package my.com.dorrevia.common.internal

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager

/**
 * Network code
 */
class NetWorkCodeStatus {

    /**
     * Several codes share one value: ME001100 is both CODE_SERVICE_NOT_AVAILABLE and
     * ERROR_CODE_NOT_AVAILABLE, ME001102 appears twice, ME001070 appears twice, and "00" means
     * both ABL success and a reset-PIN result, so a `when` over these must be read per flow.
     */
    companion object {
        const val HTTP_ERROR_405_CODE = 405

        const val CODE_ABL_SUCCESS = "00"

        const val RPC_CLIENT_ERROR_CODE = 100

        // client error
        const val CODE_REQUIRE = "-1000"

        // timeout
        const val CODE_TIMEOUT = "-2000"
        const val MSG_TIMEOUT = "time out"

        // system busy
        const val ERROR_CODE_SYSTEM_BUSY = "AE15015999000001"

        /**
         * An Int, unlike most codes here; compare it through toString() against string codes.
         */
        const val CODE_KICK_OUT = 2004

        // verifyId is empty
        const val CODE_VERIFY_ERROR_ID_EMPTY = "verifyId empty"

        // banking service error
        const val CODE_VERIFY_ERROR = "-5000"
        const val MSG_VERIFY_ERROR = "verify failed"

        const val CODE_VERIFY_CANCEL = "1003"

        const val LIMIT_CODE = "1002"

        // ssl error
        const val CODE_SSL_EXCEPTION = "5000"

        // Token or session expire
        const val CODE_APIXIS_KICK_OUT = "TE511000101"
        /**
         * Same value as ERROR_CODE_SYSTEM_BUSY? No: this is "2000", distinct from CODE_TIMEOUT
         * "-2000"; the sign matters when matching.
         */
        const val CODE_RPC_LOGOUT_ERROR = "2000"

        // SSL error while facing server problems
        const val CODE_SERVICE_NOT_AVAILABLE = "ME001100"

        // [CAPL]Account locked
        const val CODE_ACCOUNT_LOCK = "3000"
        const val MSG_ACCOUNT_LOCK =
            "Your account is locked as you have exceeded the max number of PIN entry attempts. Your account will be unlocked in 24 hours or contact us at +000-0000 0000 or help.example/webform"

        // [CAPL]User cancels
        const val CODE_CANCELED = "-3000"
        const val MSG_CANCELED = "request canceled"

        // [CAPL]JSON exception
        const val CODE_JSON_ERROR = "-4000"
        const val MSG_JSON_ERROR = "JSON error"

        //[CAPL]Network error
        const val CODE_NO_NETWORK_SIGNAL = "-7000"

        //[CAPL]unknown
        const val CODE_UNKNOWN = "-6000"

        const val CODE_VERIFY_ERROR_2006 = "2006"

        // [MPAAS]
        const val CODE_MPAAS_RJ_ME001070 = "ME001070" // account lock
        const val CODE_MPAAS_RJ_ME001073 = "ME001073" //account being locked
        const val CODE_MPAAS_RJ_ME003006 = "ME003006" //deregisterAndLossCard  lock card
        /**
         * Also part of localCommonCodeList.
         */
        const val ERROR_CODE_PRC_ERROR = "4001"

        // Local user should change or check the error
        const val LOCAL_USER_CHANGE_INTERNAL_ERROR_C1 = "C3"
        // Internal user should change or check the local error
        const val INTERNAL_USER_CHANGE_LOCAL_ERROR_C2 = "C4"

        const val INVALID_CALLING_CODE = "42"

        const val ERROR_CODE_RPP_DOWN = "ME001001"

        const val ERROR_CODE_NOT_AVAILABLE = "ME001100"

        const val ERROR_CODE_ILLEGAL_PARAMETERS = "ME001002"
        const val ERROR_CODE_RISK_REJECT_TOPUP_PAY = "AE13112148102212"
        const val ERROR_CODE_RISK_REJECT_TRANSFER = "AE13112148102213"
        const val ERROR_CODE_DUITNOW_BALANCE_INSUFFICIENT = "ME001007"
        const val ERROR_CODE_DUITNOW_YEAR_LIMIT = "ME001005"
        const val ERROR_CODE_DUITNOW_MONTHLY_LIMIT = "ME001004"
        const val ERROR_CODE_DUITNOW_DAILY_LIMIT = "ME001003"
        const val ERROR_CODE_DUITNOW_CHANNEL_NOT_FOUND = "AE15012168007304"
        const val ERROR_CODE_DUITNOW_CBR_FX_RATE_EXPIRED = "AE15112148101701"
        const val ERROR_CODE_DUITNOW_CBR_FX_RATE_FAIL = "ME001016"
        const val ERROR_CODE_DUITNOW_CBR_SANCTION_FAILED = "AE15112148101703"
        const val ERROR_CODE_DUITNOW_CBR_INVALID_ACCOUNT = "AE15112158977890"
        const val ERROR_CODE_DUITNOW_CBR_INVALID_BANK = "AE15112158977892"
        const val ERROR_CODE_DUITNOW_CBR_USER_NOT_REGISTER = "AE15112158976995"
        const val ERROR_CODE_DUITNOW_CBR_AMOUNT_DAILY_LIMIT = "ME001219"
        const val ERROR_CODE_DUITNOW_CBR_RPP_DOWN = "ME001100"
        const val ERROR_CODE_DUITNOW_CBR_COUNTRY_OFFLINE = "ME001101"
        const val ERROR_CODE_TRANSFER_SELF = "AE15115999000850"
        const val ERROR_CODE_OTP_REQUEST_LIMIT_EXCEEDED = "61"
        const val ERROR_CODE_REGISTERED_REFUGEE_ERROR_NATION = "RG01"
        const val ERROR_CODE_REGISTERED_REFUGEE_IDNUMBER_FORMAT = "RG02"
        const val ERROR_CODE_SCANNED_QR_CODE = "AE15115999000312"
        const val ERROR_CODE_EXPIRED = "AE15115999000308"
        const val ERROR_NFC_CODE_EXPIRED = "AE15115999000351"
        const val ERROR_NFC_CODE_EXPIRED_314 = "AE15115999000314"
        const val DYNAMIC_QR_CODE_EXPIRED = "AE15115999000313"
        const val ERROR_CODE_EMPTRY_OR_UNRECOGINISED = "AE15115999000304"
        const val UNCHAR_INVALID_ERROR_CODE = "RU01"
        const val ERROR_CODE_WEAR_LINK_OTHER_ACCOUNT="AE15115999000951"

        const val COOLING_OFF_PERIOD_CODE = "ME003007"
        /**
         * When user scan false Tng qr
         */
        const val ERROR_CODE_SCANNED_QR_INVALID = "AE15115999000336"

        /**
         * when url is black url
         */
        const val ERROR_CODE_URL_BLOCKED = "AE15115999000335"

        /**
         * risk code 334
         */
        const val ERROR_CODE_INVALID_334 = "AE15115999000334"

        /**
         * parameter error
         */
        const val ERROR_CODE_PARAMS_ILLEGAL = "AE15015999000003"


        /**
         * APIX errors: invalid session, invalid merchant credentials
         */
        const val ERROR_CODE_INVALID_SESSION = "TE15117001800101"
        const val ERROR_CODE_INVALID_MERCHANT_APP_ACCESS = "TE15117001800105"

        // risk code
        const val ERROR_CODE_RISK_REJECT = "AE15115999000901"

        const val ERROR_CODE_RISK_REJECT_1102 = "ME001102"

        // risk account lock
        const val ERROR_CODE_RISK_ACCOUNT_LOCK = "AE15115999000953"

        /**
         * Declared above ERROR_CODE_SYSTEM_ERROR, so during companion initialisation that constant
         * is read first; as a const it is inlined, so the list holds the real code rather than
         * null.
         */
        val localCommonCodeList = arrayListOf<String>(
            ERROR_CODE_SYSTEM_ERROR,
            ERROR_CODE_PRC_ERROR
        )

        // system error
        const val ERROR_CODE_SYSTEM_ERROR = "AE150151200010001"

        const val ERROR_CODE_TRANSACTION_PENDING = "ME001012"

        /**
         * A fresh set is built on every call; matching is exact string equality, so codes
         * differing in case or padding are not treated as kick-outs.
         */
        fun isKickOutErrorCode(errorCode: String): Boolean {
            // CODE_KICK_OUT is an Int, so it is converted to "2004" to compare against string
            // error codes.
            val pendingError = setOf(
                CODE_KICK_OUT.toString(),
                CODE_SSL_EXCEPTION,
                CODE_APIXIS_KICK_OUT
            )
            return pendingError.contains(errorCode)
        }

        //Visa
        // invalid pin
        const val CODE_INVALID_PIN = "35"

        // free trial user setting pin error
        const val CODE_INVALID_TOKEN_ID = "A2"

        const val CODE_VISA_CARD_INVALID_CODE = "ME001102"// invalid code
        const val CODE_VISA_CARD_MAX_RETRY_COUNT = "ME001099"
        const val CODE_VISA_CARD_ALREADY_ACTIVE = "ME001111"
        const val CODE_VISA_CARD_WEAK_PIN = "ME001118"
        const val CODE_VISA_CARD_UNACTIVATED_AND_LOCKED = "ME001174"

        // enroll result
        const val CODE_ENROLL_RESULT_RETRY = "ME001075"


        //visa opps
        @JvmField
        @Deprecated(message = "please use CommonMultiLangProvider().requestNotSuccess")
        var MSG_REQUEST_UNSUCCESSFUL = TNGLanguageStoreManager.getCopyWritingString(
            "visa.opps.dialog.message",
            ClientHelper.getClient().context.getString(R.string.system_error_dialog_generic_content)
        )

        // call api network code
        const val CODE_OPMP_SUCCESS = "000"         // OPMP  success

        const val MSG_MP_SUCCESS = "Successful"

        const val CODE_OP_FAIL = "404"

        // ABL login

        // password reset, successful response
        const val RESET_PIN_PHONE_NUMBER_NOT_REGISTERED = "00"

        //ABL ACCOUNT_BLOCKED
        const val CODE_ABL_ACCOUNT_BLOCKED = "28"   //User account is blocked
        const val CODE_ABL_ACCOUNT_SUSPENDED = "27"

        //ABL INCORRECT_PIN
        const val CODE_ABL_INCORRECT_PIN = "22"
        const val CODE_ABL_PASSKEY_NONE_MATCH_PS02 = "PS02"
        const val CODE_ABL_PASSKEY_VERIFY_ERROR_PS01 = "PS01"
        const val CODE_ABL_REGISTRATION_UPDATE_APP = "99" //ABL system error
        const val CODE_ABL_REGISTRATION_PHONE_EXIST = "45"
        const val CODE_ABL_PHONE_INVALID = "43"
        const val CODE_ABL_KILL_SWITCH_ERROR = "CUSTOMER.KILL_SWITCH.3001"

        const val CODE_ABL_WEAK_PIN = "W01"  // pin is weak, for password reset step 2
        const val CODE_ABL_RISK_CHALLENGE = "RC" // login risk challenge
        const val CODE_ABL_RISK_REJECTED = "RJ" // login risk rejected
        const val CODE_ABL_PIN_RETRY = "AE" // login retry
        const val CODE_ABL_INCORRECT_LOGIN_ID = "16" //INVALID_PHONE_NUMBER,checkUserPhone login incorrect
        const val CODE_ABL_ALREADY_REGISTERED = "18" //INVALID_PHONE_NUMBER,checkUserPhone already register
        const val CODE_ABL_INVALID_OTP = "21" // invalid otp
        const val CODE_ABL_SYSTEM_ERROR = "A0" //System failure, register, verify otp
        const val CODE_ABL_INVALID_PREPAID_PROGRAM = "47" //Invalid prepaid program, registration
        const val CODE_ABL_MISSING_SESSION_ID = "76"//Missing session ID.
        const val CODE_ABL_MAX_NUMBER_OTP = "V0" //Maximum number of OTP generated has reached for this account.
        const val CODE_ABL_EXPIRED_PREPAID = "AB" //Your prepaid card has expired. Kindly purchase a new prepaid card to continue.
        const val CODE_ABL_INVALID_CUSTOMER = "14" //The provided phone number is invalid.
        const val CODE_ABL_INVALID_SECURITY_ANSWER = "58" //The security answers provided does not match our record.
        const val CODE_ABL_SESSION_EXPIRED = "23" //Session is expired please reloginter your session PIN.
        const val CODE_ABL_INVALID_DATA = "79" // Invalid data error
        const val CODE_ABL_MAC_ERROR = "97" //Mac data error
        const val CODE_ABL_INVALID_EMAIL_FORMAT = "B1" //Invalid email format


        //opss
        const val CODE_NEED_APP_UPGRADE = "C0"

        const val CODE_HEAVY_TRANSACTIONS = "EE"

        // token-id invalid, free-user setPin error
        const val ERROR_CODE_RECORD_NOT_FOUND = "NF"
        const val ERROR_CODE_ACCOUNT_LOCKED = "ME001070"
    }
}
