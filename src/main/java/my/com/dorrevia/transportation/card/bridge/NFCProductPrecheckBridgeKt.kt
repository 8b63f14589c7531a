/*
 * Action name shared by the precheck bridge's ActionFilter and its log call.
 */
@file:JvmName("NFCProductPrecheckBridgeKt")

package my.com.dorrevia.transportation.card.bridge

const val EVENT_TNGD_NFC_PRODUCT_PRECHECK = "tngdNFCProductPrecheck"
