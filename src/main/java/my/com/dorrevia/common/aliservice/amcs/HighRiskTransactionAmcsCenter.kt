package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Per-module switches for high risk transactions, with the user's mobile number as whitelist identifier.
 */
object HighRiskTransactionAmcsCenter : ModuleBasedAmcsConverter() {
    /**
     * Module keys looked up under the master config key; each public check maps to one key.
     */
    private const val TYPE_LOGIN = "login"
    private const val TYPE_DUITNOW_QR = "duitnow_qr"
    private const val TYPE_DUITNOW_P2P = "duitnow_p2p"
    private const val TYPE_RFID = "rfid"
    private const val TYPE_MONEY_PACKET = "money_packet"
    private const val TYPE_FORGOT_PIN = "forgot_pin"
    private const val TYPE_CHANGE_PIN = "change_pin"
    private const val TYPE_CHANGE_SQA = "change_sqa"
    private const val TYPE_CHANGE_MOBILE_NUMBER = "change_mobile_number"
     private const val TYPE_B_SCAN_C = "b_scan_c"
    private const val TYPE_C_SCAN_B = "c_scan_b"
     private const val TYPE_P2P = "p2p"
     private const val TYPE_P2P_GIFTING = "p2p_gift"
     private const val TYPE_P2P_SELLER = "p2p_seller"
    private const val TYPE_EV2_PURCHASE = "ev2_purchase"
    private const val TYPE_EV2_RELOAD = "ev2_reload"

    const val AMCS_MASTER_KEY = "high_risk_transaction_config"
    override val amcsMasterKey: String = AMCS_MASTER_KEY

    /**
     * Read once when the object is created; a later mobile number change is not reflected unless
     * this is reassigned.
     */
    override var whiteListIdentifier: String = provideIMobileInfoStorage().queryMobileNumber()

    fun isLoginOpen() = isModuleOn(TYPE_LOGIN)

    fun isDuitNowQrOpen() = isModuleOn(TYPE_DUITNOW_QR)

     fun isDuitNowP2pOpen() = isModuleOn(TYPE_DUITNOW_P2P)

    fun isRfidOpen() = isModuleOn(TYPE_RFID)

    fun isMoneyPacketOpen() = isModuleOn(TYPE_MONEY_PACKET)

    fun isForgotPinOpen() = isModuleOn(TYPE_FORGOT_PIN)

    fun isChangePinOpen() = isModuleOn(TYPE_CHANGE_PIN)

    fun isChangeSqaOpen() = isModuleOn(TYPE_CHANGE_SQA)

    fun isChangeMobileNumberOpen() = isModuleOn(TYPE_CHANGE_MOBILE_NUMBER)

    fun isP2pOpen() = isModuleOn(TYPE_P2P)

    fun isP2pGiftingOpen() = isModuleOn(TYPE_P2P_GIFTING)

    fun isBizTraderOpen() = isModuleOn(TYPE_P2P_SELLER)

    fun isBScanCOpen() = isModuleOn(TYPE_B_SCAN_C)

    fun isCScanBOpen() = isModuleOn(TYPE_C_SCAN_B)

    fun isEv2PurchaseOpen() = isModuleOn(TYPE_EV2_PURCHASE)

    fun isEv2ReloadOpen() = isModuleOn(TYPE_EV2_RELOAD)

    /**
     * Lets tests check an arbitrary module key, including null, through the same lookup.
     */
    @VisibleForTesting
    fun isHighRiskEnabled(moduleKey: String?): Boolean {
        return isModuleOn(moduleKey);
    }
}
