/*
 * Holds shared funding constants: CT_ string keys, a placeholder balance text, error code strings,
 * an input length limit and the transfer amount cap.
 */
@file:JvmName("FundingConstantKt")

package my.com.dorrevia.funding

import my.com.dorrevia.common.fund.TngAmount

/**
 * The cap is kept private and exposed read-only through the tngTransferMax getter below.
 */
private val TngTransferMax = TngAmount.cent(999999)

const val CT_MODULE_P2P = "p2p"
const val CT_EXP_NAME = "expName"
const val CT_EXP_TYPE = "expType"
const val CT_ICON = "icon"
/**
 * Built by joining strings, so the value is "p2pDuitNow", and the next constant becomes
 * "p2pDuitNowView".
 */
const val CT_VIEW_P2P_DUITNOW = CT_MODULE_P2P + "DuitNow"
const val CT_EVENT_DUITNOW_VIEW = CT_VIEW_P2P_DUITNOW + "View"

const val DEFAULT_EMPTY_BALANCE = "----"

/**
 * error code
 */
const val ERROR_ACCOUNT_NOT_EXIST = "AE15112158973890"
const val ERROR_PROXY_NOT_REGISTERED = "AE15112158972995"
const val ERROR_PROXY_SUSPENDED = "AE15112158972996"
const val ERROR_SERVICE_ILLEGAL_PARAMETERS = "ME001002"
const val ERROR_USER_NOT_EXIST = "AE15112158972201"
const val ERROR_USER_LIMIT_ACCUMULATE_FAIL = "AE15112158972657"
const val ERROR_USER_ADMINISTRATOR_SUSPENDED = "AE15112158972805"
const val ERROR_RPP_TIMEOUT = "AE15112158972806"
const val ERROR_SERVICE_NOT_AVAILABLE = "ME001100"
const val ERROR_ON_US_INVALID_ACC_NO = "ME001027"
const val ERROR_ON_US_SAME_SENDER = "ME001026"

const val TRANSFER_AMOUNT_MAX_LENGTH = 9

/**
 * Every read returns the same TngAmount held in TngTransferMax.
 */
val tngTransferMax: TngAmount
    get() = TngTransferMax
