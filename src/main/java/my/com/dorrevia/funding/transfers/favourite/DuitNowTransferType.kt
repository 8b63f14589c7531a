/*
 * Builds and caches two lookup lists for DuitNow transfers: one maps a proxy id to its display
 * text, and the other maps a transfer type code to a TransferType. Each list is built on the first
 * lookup that finds it null or empty, and it is rebuilt on any later lookup that finds it that way
 * again. The transfer type list starts with three fixed entries, SVGS, CACC and WALL, followed by
 * the entries that DuitnowConfigUtil adds. Each build needs the context from ClientHelper's
 * client.
 */
package my.com.dorrevia.funding.transfers.favourite

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.transfer.model.DuitNowConfig
import my.com.dorrevia.funding.transfer.model.TransferType
import my.com.dorrevia.funding.transfers.utils.DuitnowConfigUtil

private const val DEFAULT_NAME = "Fund Transfer"

object DuitNowTransferType {

    /**
     * Because this field is a public var, any caller can replace it or set it to null, and the
     * next getIdType call then reloads it.
     */
    var _duitNowProxyType: List<DuitNowConfig>? = null

    private fun loadDuitNowProxyType(): List<DuitNowConfig>? {
        // An empty result counts the same as null, so an empty config is fetched again on every
        // lookup.
        if (_duitNowProxyType.isNullOrEmpty()) {
            _duitNowProxyType =
                DuitnowConfigUtil.initDuitnowConfig(ClientHelper.getClient().context)
        }
        return _duitNowProxyType
    }

    private fun loadTransferTypes(): List<TransferType>? {
        if (_transferTypes.isNullOrEmpty()) {
            val savingsAccountType = TransferType().apply {
                defaultName = DEFAULT_NAME
                // SVGS and CACC use the same key and default name, so both show the same label.
                languageKey = "transfer_home.duitnow.ptp.fund.transfer"
                // Check for null before passing it into the translate function
                displayText = languageKey?.let {
                    translate(it, defaultName)
                }.orEmpty() // Use an empty string if null
                code = "SVGS"
            }
            val currentAccountType = TransferType().apply {
                defaultName = DEFAULT_NAME
                languageKey = "transfer_home.duitnow.ptp.fund.transfer"
                displayText = languageKey?.let {
                    translate(it, defaultName)
                }.orEmpty() // Use an empty string if null
                code = "CACC"
            }
            val eWalletType = TransferType().apply {
                defaultName = "E-Wallet"
                languageKey = "transfer_home.duitnow.ptp.ewallet"
                displayText = languageKey?.let {
                    translate(it, defaultName)
                }.orEmpty() // Use an empty string if null
                code = "WALL"
            }
            // The fixed entries come first, so find returns a fixed entry before any config entry
            // that has the same code.
            arrayListOf(savingsAccountType, currentAccountType, eWalletType).let { initList ->
                initList.addAll(
                    DuitnowConfigUtil.initTransferType(
                        ClientHelper.getClient().context
                    )
                )
                _transferTypes = initList
            }
        }
        return _transferTypes
    }

    var _transferTypes: List<TransferType>? = null

    fun getIdType(transferType: String): String? {
        // Returns null if the config list is null or no entry has a matching proxy_id.
        return loadDuitNowProxyType()?.find { it.proxy_id == transferType }?.displayText
    }

    fun transferType(duitnowTransferTypeCode: String): TransferType? {
        // Returns the first entry whose code matches, or null if none does.
        return loadTransferTypes()?.find { it.code == duitnowTransferTypeCode }
    }
}
