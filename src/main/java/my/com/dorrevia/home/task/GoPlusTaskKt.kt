/*
 * Status string values and the yield operation type, which matches GoPlusTask's annotation.
 */
@file:JvmName("GoPlusTaskKt")

package my.com.dorrevia.home.task

const val STATUS_NEW = "NEW"
const val STATUS_PENDING = "PENDING"
const val STATUS_ACTIVATED = "ACTIVATE"

const val FINPROD_YIELD = "ap.tngdwallet.finprod.yield"
