/*
 * Holds the FAQ address opened from the hunt FAQ/terms dialog.
 */
@file:JvmName("MmpHuntFaqTncDialogKt")

package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.fragment

const val MMP_FAQ_URL = "https://support.ewallet.example/hc/en-my/sections/21082970410905"
