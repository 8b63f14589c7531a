package my.com.dorrevia.payment.mmp.claim

const val CODE_4001 = "4001"
const val CODE_ME001110 = "ME001110"
/**
 * Error codes that make every claim polling processor retry instead of ending.
 */
val DEFAULT_RETRY_ERROR_LIST: List<String> = listOf(CODE_4001, CODE_ME001110)
/**
 * Codes that keep the claim result page in its pending state; this list includes both retry codes
 * from DEFAULT_RETRY_ERROR_LIST.
 */
val CLAIM_RESULT_PENDING_ERROR_PAGE: ArrayList<String> = arrayListOf("-2000", "-7000", "1002", "claim_result_pending", CODE_4001, CODE_ME001110)

const val PRE_CLAIM_INFO:String = "claimInfo"
