/*
 * Answers P2P gifting availability questions from three grayscale switches: the master switch, a
 * general contingency switch and a send-only contingency switch. Each check reads the switches
 * afresh, and nothing is cached here.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.ewallet.library.utils.encodeD

object P2pGiftingAmcsCenter {
    private const val KEY_P2P_GIFTING_SWITCH = "p2p_gifting_switch"
    private const val KEY_P2P_GIFTING_CONTINGENCY = "p2p_gifting_contigency_switch"
    private const val KEY_P2P_GIFTING_SEND_CONTINGENCY = "p2p_gifting_send_contigency_switch"


    enum class DeepLinkDisableType{
        NOT_DISABLED, SERVICE_UNAVAILABLE, MAINTENANCE
    }


    private fun masterOn() = KEY_P2P_GIFTING_SWITCH.isGrayScaleOpen()

    @JvmStatic
    fun isDeeplinkDisabled() : DeepLinkDisableType {
        val masterOnEnabled = masterOn()
        val contingencyOnEnabled = KEY_P2P_GIFTING_CONTINGENCY.isGrayScaleOpen()
        // Master on with contingency off enables deeplinks. Master off gives SERVICE_UNAVAILABLE
        // whatever the contingency. Master on with contingency on gives MAINTENANCE.
        return if (masterOnEnabled && !contingencyOnEnabled){
            DeepLinkDisableType.NOT_DISABLED
        } else if (!masterOnEnabled){
            DeepLinkDisableType.SERVICE_UNAVAILABLE
        } else if (contingencyOnEnabled)
            DeepLinkDisableType.MAINTENANCE
        else
            DeepLinkDisableType.SERVICE_UNAVAILABLE
    }

    @JvmStatic
    fun isShowMaintenanceInTransfer() : Boolean{
        return KEY_P2P_GIFTING_CONTINGENCY.isGrayScaleOpen()
    }

    @JvmStatic
    fun showTabInTransferMainPage(): Boolean {
        return masterOn()
    }

    @JvmStatic
    fun showEntryInTransferInputAmountPage(): Boolean = masterOn()

    fun showEntryPointInHomeTransferDrawer(): Boolean = masterOn()

    /**
     * Either contingency switch blocks sending; the master switch is not consulted.
     */
    @JvmStatic
    fun isSendFlowDisabled(): Boolean  =
        KEY_P2P_GIFTING_CONTINGENCY.isGrayScaleOpen() || KEY_P2P_GIFTING_SEND_CONTINGENCY.isGrayScaleOpen()

    @JvmStatic
    fun isReceiverGrayscaleEnabled(mobileNo: String?): Boolean {
        // A null number counts as enabled. Otherwise one leading 0, 60 or 65 is stripped, so 60123
        // becomes 123, before encodeD and matching against the raw switch string.
        return if (mobileNo == null)
            true
        else
            patternMatching(
                getStringConfig(KEY_P2P_GIFTING_SWITCH),
                (mobileNo.replace(Regex("^(0|60|65)"), "")).encodeD()
            )
    }
}
