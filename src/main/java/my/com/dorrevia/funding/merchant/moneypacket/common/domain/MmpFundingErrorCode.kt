/*
 * Maps error code strings to enum constants. The companion builds a lookup table once from every
 * constant's string, and getErrorCodeByString returns null for any unknown string.
 */
package my.com.dorrevia.funding.merchant.moneypacket.common.domain

enum class MmpFundingErrorCode(val errorCodeStr: String) {

    MMP_ACTION_UNSUCCESSFUL("MMP_ACTION_UNSUCCESSFUL"),
    MMP_OWNER_CAN_NOT_CANCEL("TE15117001800915"); //creator cannot cancel packet

    companion object {

        private val map = LinkedHashMap<String, MmpFundingErrorCode>().apply {
            MmpFundingErrorCode.values().forEach { this[it.errorCodeStr] = it }
        }

        fun getErrorCodeByString(errorCodeStr: String): MmpFundingErrorCode? = map[errorCodeStr]
    }

}
