/*
 * Gathers constants for the home page: short key values, deep link addresses under one scheme, and
 * web page links. The transfer links are appended to DEEPLINK_TRANSFER_BASE at compile time.
 */
package my.com.dorrevia.home.provider

import my.com.dorrevia.ewallet.AppUrls

/**
 * @desc 主页面常量
 */
const val CHANNEL = "chInfo"

const val SOURCE = "source"

const val FROM_FLOAT = "floatService"

const val DEEPLINK_TRANSFER_BASE = "tngdwallet://client/dl/transfer"

const val TPA_PAYMENT_DEEP_LINK = "tngdwallet://client/dl/tpapayment"

const val REGISTRATION_URL = "tngdwallet://client/dl/register"

const val GOEMAS_DEEP_LINK = "tngdwallet://client/dl/goemas"

const val ASNB_DEEP_LINK = "tngdwallet://client/dl/asnb"

const val MOVIE_URI = "tngdwallet://client/dl/movie"

/**
 * This is a var rather than a const because it is built from AppUrls.baseUrl. It reads that value
 * once, when this file's values are first initialised, so a later change to baseUrl is not picked
 * up unless the var is reassigned.
 */
var CARDS_LINK = "${AppUrls.baseUrl}s/common-pages/index.html#/tng-cards"

var CASH_FLOW_LINK = "${AppUrls.baseUrl}s/transactions/index.html#/cf-home"

var APPLY_LINK = "${AppUrls.baseUrl}s/common-pages/index.html#/apply-services"

const val CHAT_BOT_MINI_ID = "2171020107875148"

const val CARD_MATCH_DEEP_LINK = "tngdwallet://client/dl/cardmatch"

const val AIA_INSURANCE = "ignoreDrabelioGuide"

const val EDIT_PROFILE_DEEP_LINK = "tngdwallet://client/dl/editprofile"

const val FLIGHT_URI = "tngdwallet://client/dl/flight"
//扫一扫
const val AC_CODE_SCHEME = "tngdwallet://client/dl/ACDecode?codeValue="

const val TRANSFER_NORMAL = DEEPLINK_TRANSFER_BASE + "/normal"
//收款码
const val TRANSFER_RECEIVE = DEEPLINK_TRANSFER_BASE + "/receive"
//现金红包
const val TRANSFER_MONEY_PACKET = DEEPLINK_TRANSFER_BASE + "/moneyPacket"

const val TRANSFER_P2P_GIFTING = DEEPLINK_TRANSFER_BASE + "/gift"
