/*
 * Builds the edit-dialog model for a saved favourite, always tagging it with the DN_TRANSFER page
 * entry and filling its display fields according to the service type.
 */
package my.com.dorrevia.funding.transfers.favourite.model

import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.funding.transfers.favourite.DuitNowTransferType
import my.com.dorrevia.funding.transfers.favourite.dialog.UserEditBottomDialog
import my.com.dorrevia.funding.transfers.favourite.rpc.DuitNowContactFavourite

fun createDuitNowModel(state: UserEditBottomDialog.UpdateState, config: DuitNowContactFavourite) =
    UserEditModel(
        state,
        "DN_TRANSFER",
    ).also {
        it.serverName = config.name
        // Only "PTA" and "PTP" fill localName and mobileNum; any other or null service type leaves
        // both of them null.
        when (config.serviceType) {
            "PTA" -> {
                it.localName = config.bankAccountNo
                it.mobileNum = if (config.proxyType == "PSPT") {
                    config.issuingCountry
                } else {
                    config.bankName
                }
            }

            "PTP" -> {
                // For "MBNO" proxies, the value is reformatted by StringUtils.getFormatPhone, and
                // other proxy types keep the raw value; mobileNum then takes
                // DuitNowTransferType.getIdType of the proxy type, or null when the proxy type is
                // null.
                it.localName = when (config.proxyType) {
                    "MBNO" -> config.proxyValue?.let { value ->
                        StringUtils.getFormatPhone(
                            null, value
                        )
                    }
                    else -> config.proxyValue
                }
                it.mobileNum = config.proxyType?.let { proxyType ->
                    DuitNowTransferType.getIdType(proxyType)
                }
            }
        }

        it.nickName = config.nickName
        it.bankCode = config.bankCode
    }
