/*
 * Base request for risk init-verify calls. sceneType names the flow that needs verification and
 * takes one of the constants below. The two meta info strings are sent with it, and subclasses add
 * fields for particular calls.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

open class RiskInitVerifyRequest : RpcRequest() {

    var sceneType: String? = null
    var inHouseMetaInfo: String? = null

    var metaInfo: String? = null

    /**
     * Values sent as sceneType. Some constant names differ from their strings: LPR_ENABLED_VEHICLE
     * sends LPR_ENABLE, RFID_TAG_LINK sends RFID_ACTIVATION and TAG_TERMINATION sends
     * RFID_TAG_TERMINATION. Match on the value, not the name.
     */
    companion object {
        const val SCENE_TYPE_USER_LOGIN_PORTAL: String = "USER_LOGIN_PORTAL"
        const val SCENE_TYPE_ENROLL: String = "ENROLL"
        const val SCENE_TYPE_LOGIN_OPTION: String = "LOGIN_OPTION"
        const val SCENE_TYPE_FORGOT_PIN: String = "FORGOT_PIN"
        const val SCENE_TYPE_ENABLE_QR_PAY = "ENABLE_QR_PAY"
        const val SCENE_TYPE_LINK_DEVICE = "LINK_DEVICE"

        const val SCENE_TYPE_LPR_ENROLLMENT = "LPR_ENROLL"
        const val SCENE_TYPE_LPR_ENABLED_VEHICLE = "LPR_ENABLE"

        const val SCENE_TYPE_P2P_PRE_CHECK = "P2P_PRE_CHECK"
        const val SCENE_TYPE_TOPUP_ZCONNECT = "TOPUP_ZCONNECT"
        const val SCENE_TYPE_DUITNOW_TRANSFER_ZCONNECT = "DUITNOW_TRANSFER_ZCONNECT"
        const val SCENE_TYPE_P2P_TRANSFER_ZCONNECT = "P2P_TRANSFER_ZCONNECT"

        const val SCENE_TYPE_CASHIER_PAYMENT = "CASHIER_PAYMENT"
        const val SCENE_TYPE_TNG_CARD_LINK = "TNG_CARD_LINK"
        const val SCENE_TYPE_TNG_CARD_PAYDIRECT = "TNG_CARD_PAYDIRECT"

        const val SCENE_TYPE_RFID_TAG_LINK = "RFID_ACTIVATION"
        const val SCENE_TYPE_TAG_TERMINATION = "RFID_TAG_TERMINATION"

        const val SCENE_TYPE_ACCOUNT_AMENDMENT = "ACCOUNT_AMENDMENT"
        const val SCENE_TYPE_CHANGE_MOBILE_NUMBER = "CHANGE_MOBILE_NUMBER"
        const val SCENE_TYPE_EDIT_PROFILE = "EDIT_PROFILE"
    }
}
