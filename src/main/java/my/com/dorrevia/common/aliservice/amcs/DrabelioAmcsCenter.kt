/*
 * Decides, per feature, whether the "user_drabelio_connect" remote config turns that feature on
 * for the current user. Each feature getter passes its type key to isUserDrabelioConnectEnabled,
 * which fetches the config anew and hands it to isUserDrabelioEnabled. That method looks for a
 * matching entry under "module" and, failing that, uses the top-level "switch". The chosen
 * gray-scale string and the stored mobile number then go to patternMatching, whose result is the
 * answer. Nothing is cached between calls, so a config change shows up on the next check.
 */
package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.VisibleForTesting

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.member.provideIMobileInfoStorage

object DrabelioAmcsCenter {

    /**
     * Config key that is looked up; the TYPE_ constants below are matched against the keys of its
     * "module" object.
     */
    private const val USER_DRABELIO_CONNECT = "user_drabelio_connect"

    private const val TYPE_LOGIN = "login"

    private const val TYPE_EDIT_PROFILE = "edit_profile"

    private const val TYPE_CHANGE_MOBILE_NUMBER = "change_mobile_number"

    private const val TYPE_PAYDIRECT = "pay_direct"

    private const val TYPE_MONEY_PACKET = "money_packet"

    private const val TYPE_P2P = "p2p"

    private const val TYPE_P2P_GIFTING = "p2p_gift"

    private const val TYPE_P2P_SELLER = "p2p_seller"

    private const val TYPE_CROSS_BORDER = "cross_border"

    private const val TYPE_B_SCAN_C = "b_scan_c"

    private const val TYPE_C_SCAN_B = "c_scan_b"

    private const val TYPE_RELOAD = "reload"

    private const val TYPE_RFID = "rfid"

    private const val TYPE_RFID_TERMINAL = "rfid_terminal"

    private const val TYPE_SUBSIDY = "esubsidy"

    private const val TYPE_VOUCHER = "promo_send_voucher"

    private const val TYPE_LPR = "lpr_parking"

    private const val TYPE_REGISTRATION = "registration"

    private const val TYPE_TNG_CARD_EV2 = "tngcard_ev2"

    private const val TYPE_MP_UAP = "mp_uap"

    /**
     * Used only by isForgetPinWithoutABLOpen; isForgetPinOpen uses TYPE_FORGOT_PIN instead.
     */
    private const val TYPE_FORGET_PIN = "forget_pin_without_abl"

    private const val TYPE_FORGOT_PIN = "forgot_pin"

    private const val TYPE_PROFILE = "profile"

    private const val TYPE_SETTING = "setting"

    private const val TYPE_EDIT_PROFILE_WITHOUT_ENROLL = "editprofile_without_enroll"

    private const val TYPE_DUITNOW_P2P = "duitnow_p2p"

    private const val TYPE_DUITNOW_QR = "duitnow_qr"

    private const val TYPE_VISA_CARD = "visa_card"

    private const val TYPE_QUERY_MEMBER_INFO = "homepage_query_member_info"

    /**
     * Reads the "user_drabelio_connect" config on each call; a null type uses only the top-level
     * "switch".
     */
    fun isUserDrabelioConnectEnabled(type: String? = null): Boolean {
        val jsonObject = getJSONObjectConfig(USER_DRABELIO_CONNECT)
        return isUserDrabelioEnabled(type, jsonObject)
    }

    /**
     * 处理Zoloz开关。
     */
    @VisibleForTesting
    fun isUserDrabelioEnabled(type: String? = null, jsonObject: JSONObject? = null): Boolean {
        // Returns false when no config is available, before the mobile number is read.
        LogUtils.d("user_drabelio_connect=$jsonObject")
        if (jsonObject == null) {
            return false
        }
        // Read once up front because both the module path and the "switch" fallback compare
        // against it.
        val mobileNumber = provideIMobileInfoStorage().queryMobileNumber()
        if (!type.isNullOrEmpty()) {
            // A "module" value that cannot be read as an object is logged and treated as absent,
            // so the check falls through to "switch" instead of throwing.
            val module = try {
                jsonObject.getJSONObject("module")
            } catch (ex: Exception) {
                LogUtils.e(ex)
                null
            }
            // The return inside forEach leaves isUserDrabelioEnabled itself, so the first matching
            // key in the object's key order decides. If no key matches, the loop ends and "switch"
            // is used.
            module?.keys?.forEach { key ->
                if (isDrabelioAmcsCenterLogicFixContingency()) {
                    // Here a key matches when it contains the type as a substring: type "p2p"
                    // matches a key "p2p" and also a key "p2p_seller".
                    if (key.contains(type)) {
                        return patternMatching(grayScaleValue = module.getString(key), compareValue = mobileNumber)
                    }
                } else {
                    // Keys may list several comma-separated module names
                    key.split(",").forEach { itemKey ->
                        if (itemKey == type) {
                            // The value is read under the whole key, not the split part. For a key
                            // "p2p,reload" and type "reload", the value of "p2p,reload" is used.
                            return patternMatching(grayScaleValue = module.getString(key), compareValue = mobileNumber)
                        }
                    }
                }
            }
        }
        // Reached when type is null or empty, "module" is missing or unreadable, or no key
        // matched.
        return patternMatching(grayScaleValue = jsonObject.getString("switch"), compareValue = mobileNumber)
    }

    /**
     * p2p 转账
     */
    fun isP2pOpen(): Boolean {
        // Each getter below only picks a type constant; adding a feature means adding a constant
        // and a getter that passes it.
        return isUserDrabelioConnectEnabled(TYPE_P2P)
    }

    /**
     * p2p gifting
     */
    fun isP2pGiftingOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_P2P_GIFTING)
    }

    /**
     * 跨境PAY
     */
    fun isCrossBorderOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_CROSS_BORDER)
    }

    /**
     * c扫b
     */
    fun isCScanBOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_C_SCAN_B)
    }

    /**
     * b扫c
     */
    fun isBScanCOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_B_SCAN_C)
    }

    /**
     * rfid_terminal
     */
    fun isRfidTerminalOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_RFID_TERMINAL)
    }

    /**
     * rfid
     */
    fun isRfidOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_RFID)
    }
    /**
     * money packet
     */
    fun isMoneyPacketOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_MONEY_PACKET)
    }

    /**
     * reload
     */
    fun isReloadOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_RELOAD)
    }

    /**
     * p2p_seller
     */
    fun isBizTraderOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_P2P_SELLER)
    }

    /**
     * subsidy
     */
    fun isSubsidyOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_SUBSIDY)
    }

    /**
     * promo_send_voucher
     */
    fun isVoucherOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_VOUCHER)
    }

    /**
     * registration
     */
    fun isRegistrationOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_REGISTRATION)
    }

    /**
     * login
     */
    fun isLoginOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_LOGIN)
    }

    /**
     * ev2
     */
    fun isEv2Open(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_TNG_CARD_EV2)
    }

    /**
     * lpr
     */
    fun isLprOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_LPR)
    }


    /**
     * forget MPIN
     */
    fun isForgetPinOpen(): Boolean {
        // Uses "forgot_pin", which is a different key from "forget_pin_without_abl".
        return isUserDrabelioConnectEnabled(TYPE_FORGOT_PIN)
    }

    /**
     * change mobile number
     */
    fun isChangePhoneNoOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_CHANGE_MOBILE_NUMBER)
    }

    /**
     * profile setting edit profile
     */
    fun isEditProfileOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_EDIT_PROFILE)
    }

    /**
     * paydirect
     */
    fun isPayDirectOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_PAYDIRECT)
    }

    /**
     * mp_uap
     */
    fun isMPUap(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_MP_UAP)
    }

    /** forgetpin without abl */
    fun isForgetPinWithoutABLOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_FORGET_PIN)
    }

    /** profile */
    fun isProfileOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_PROFILE)
    }

    /** setting */
    fun isSettingOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_SETTING)
    }

    /** profile edition without enroll */
    fun isEditProfileWithoutEnrollOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_EDIT_PROFILE_WITHOUT_ENROLL)
    }

    /** visa card */
    fun isVisaCardEnable(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_VISA_CARD)
    }

    /** home page query member info */
    fun isHomeQueryMemberInfoOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_QUERY_MEMBER_INFO)
    }
    /** duitnow p2p */
    fun isDuitNowP2pOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_DUITNOW_P2P)
    }

    /** duitnow qr */
    fun isDuitNowQrOpen(): Boolean {
        return isUserDrabelioConnectEnabled(TYPE_DUITNOW_QR)
    }

}
