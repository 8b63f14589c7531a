/*
 * Maps each high-risk flow to a fixed module key string and asks the inherited isModuleOn about
 * that key. The base class receives the master key and the whitelist identifier through the
 * overridden members. Adding a flow means adding a key constant and a one-line function that calls
 * isModuleOn on it.
 */
package my.com.dorrevia.common.aliservice.amcs

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Per-module switches for high risk transactions, with the user's mobile number as whitelist identifier.
 */
object HighRiskTransactionAmcsCenter : ModuleBasedAmcsConverter() {
    /**
     * These strings are the module names passed to isModuleOn, and each public check uses exactly
     * one of them.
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

    /**
     * Public so other code can use the same master key name; amcsMasterKey simply returns it.
     */
    const val AMCS_MASTER_KEY = "high_risk_transaction_config"
    override val amcsMasterKey: String = AMCS_MASTER_KEY

    /**
     * Set once from the stored mobile number when the object is initialised. Because it is a var,
     * it keeps that value until something assigns a new one.
     */
    override var whiteListIdentifier: String = provideIMobileInfoStorage().queryMobileNumber()

    fun isLoginOpen() = TYPE_LOGIN.isModuleOn()

    fun isDuitNowQrOpen() = TYPE_DUITNOW_QR.isModuleOn()

     fun isDuitNowP2pOpen() = TYPE_DUITNOW_P2P.isModuleOn()

    fun isRfidOpen() = TYPE_RFID.isModuleOn()

    fun isMoneyPacketOpen() = TYPE_MONEY_PACKET.isModuleOn()

    fun isForgotPinOpen() = TYPE_FORGOT_PIN.isModuleOn()

    fun isChangePinOpen() = TYPE_CHANGE_PIN.isModuleOn()

    fun isChangeSqaOpen() = TYPE_CHANGE_SQA.isModuleOn()

    fun isChangeMobileNumberOpen() = TYPE_CHANGE_MOBILE_NUMBER.isModuleOn()

    fun isP2pOpen() = TYPE_P2P.isModuleOn()

    fun isP2pGiftingOpen() = TYPE_P2P_GIFTING.isModuleOn()

    /**
     * The business-trader check uses the p2p_seller key, so its function name and key name differ.
     */
    fun isBizTraderOpen() = TYPE_P2P_SELLER.isModuleOn()

    fun isBScanCOpen() = TYPE_B_SCAN_C.isModuleOn()

    fun isCScanBOpen() = TYPE_C_SCAN_B.isModuleOn()

    fun isEv2PurchaseOpen() = TYPE_EV2_PURCHASE.isModuleOn()

    fun isEv2ReloadOpen() = TYPE_EV2_RELOAD.isModuleOn()

    /**
     * Accepts any key, including null, and passes it unchanged to isModuleOn. This lets tests
     * probe keys that have no dedicated function.
     */
    @VisibleForTesting
    fun isHighRiskEnabled(moduleKey: String?): Boolean {
        return moduleKey.isModuleOn();
    }
}
