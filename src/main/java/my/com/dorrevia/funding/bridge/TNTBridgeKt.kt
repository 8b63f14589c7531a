/*
 * Declares the action name used by TNTBridge's conversion method.
 */
@file:JvmName("TNTBridgeKt")

package my.com.dorrevia.funding.bridge

const val tngdStartTntConversion = "tngdStartTntConversion"
