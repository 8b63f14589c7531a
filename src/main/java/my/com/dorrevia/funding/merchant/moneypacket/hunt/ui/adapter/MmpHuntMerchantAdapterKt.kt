/*
 * Meter-to-kilometer text formatting and the day unit code.
 */
@file:JvmName("MmpHuntMerchantAdapterKt")

package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.adapter

fun metersToKilometers(meters: Int) = String.format("%.1f", meters / 1000.0)

const val UNIT_DAY = "DAY"
