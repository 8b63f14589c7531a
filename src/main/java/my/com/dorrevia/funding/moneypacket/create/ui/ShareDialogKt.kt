/*
 * Holds the argument key under which ShareDialog looks up its ShareDialogArgs.
 */
@file:JvmName("ShareDialogKt")

package my.com.dorrevia.funding.moneypacket.create.ui

const val KEY_SHARE_DIALOG = "KEY_SHARE_DIALOG"
