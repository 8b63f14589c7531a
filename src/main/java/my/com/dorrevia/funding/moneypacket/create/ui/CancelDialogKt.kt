/*
 * Defines the argument key under which CancelDialog looks up its CancelDialogArgs; JvmName keeps
 * the Java class name CancelDialogKt.
 */
@file:JvmName("CancelDialogKt")

package my.com.dorrevia.funding.moneypacket.create.ui

const val KEY_CANCEL_DIALOG = "KEY_CANCEL_DIALOG"
