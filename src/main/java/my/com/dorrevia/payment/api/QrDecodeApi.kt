/*
 * String constants for QR decoding: bizType values that say which kind of code was decoded or
 * which redirect to follow, and keys read from a result's extendInfo. These are plain compile-time
 * strings, so any value compared against them must match exactly, including case. Most hold
 * descriptive text, but BIZ_SME and BIZ_P2P are short numeric codes.
 */
package my.com.dorrevia.payment.api

/**
 * QR 解码相关常量（biz_type、RPC 业务 key 等）。
 */

/** bizType：动态二维码 */
const val BIZ_DYNAMIC_QR = "ORDER_QR"

/** bizType：动态二维码登录 */
const val BIZ_DYNAMIC_QR_LOGIN = "BIZ_DYNAMIC_QR_LOGIN"

/** bizType：小程序 */
const val BIZ_MINI_PROGRAM = "MINI_PROGRAM"

const val BIZ_REDIRECT_CCT_SVC = "REDIRECT_CCT_SVC"

/** bizType：小程序 deeplink */
const val BIZ_MINI_PROGRAM_DEEPLINK = "MINI_PROGRAM_DEEPLINK"

/** bizType：SME 二维码 */
const val BIZ_SME = "02"

/** bizType：P2P 个人二维码 */
const val BIZ_P2P = "04"

/** bizType：线上交易码 */
const val BIZ_ONLINE_QR = "MY_AQC_ORDERCODE"

/** 本地 H5 跳转 */
const val REDIRECT_WEBVIEW = "REDIRECT_WEBVIEW"

const val BIZ_AC = "AC"
const val BIZ_DN_OFFUS_QR = "DNW_QR"
const val BIZ_DN_ONUS_QR = "DNW_QR_TNGD"
/**
 * Default bizType of QrNonEmvcoDecodeRpcRequest, so a request sent without setting bizType carries
 * this value.
 */
const val UNCERTAIN_DNW_QR_CB = "UNCERTAIN_DNW_QR_CB"
const val BIZ_DNW_QR_CB = "DNW_QR_CB"
const val BIZ_DNW_QR_DYNAMIC = "DNW_QR_DYNAMIC"
const val BIZ_DNW_QR_DYNAMIC_CB = "DNW_QR_DYNAMIC_CB"
const val BIZ_DNW_QR_P2P = "DNW_QR_P2P"
const val BIZ_DNW_QR_DYNAMIC_TNGD = "DNW_QR_DYNAMIC_TNGD"
const val BIZ_DNW_QR_DYNAMIC_P2P = "DNW_QR_DYNAMIC_P2P"

const val PREPAID_CARD_ACTIVATE = "PREPAID_CARD_ACTIVATE"

/**
 * Further redirect bizType values, alongside REDIRECT_WEBVIEW.
 */
const val REDIRECT_EXTERNAL_BROWSER = "REDIRECT_EXTERNAL_BROWSER"
const val REDIRECT_SECURE_WEBVIEW = "REDIRECT_SECURE_WEBVIEW"
const val REDIRECT_DEEPLINK = "REDIRECT_DEEPLINK"

const val BIZ_CLAIM_MONEY_PACKET = "P2P_MONEY_PACKET"

const val SELLANIA_QR = "SELLANIA_QR"

/**
 * extendInfo parameter list
 */

/** extendInfo key：AC decode 配置 */
const val EXTEND_AC_DECODE_CONFIG = "acDecodeConfig"

/** extendInfo key：login_id */
const val EXTEND_TO_LOGIN_ID = "to_login_id"
