/*
 * Declares the action name matching the drawer bridge's tngdShowBalanceDrawer method.
 */
@file:JvmName("ShowBalanceDrawerBridgeKt")

package my.com.dorrevia.funding.bridge

const val EVENT_TNGD_SHOW_BALANCE_DRAWER = "tngdShowBalanceDrawer"
