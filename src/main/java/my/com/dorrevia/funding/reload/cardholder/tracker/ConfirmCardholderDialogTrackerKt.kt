/*
 * Holds a file-private constant for the reloadClick event name, in JVM class
 * ConfirmCardholderDialogTrackerKt.
 */
@file:JvmName("ConfirmCardholderDialogTrackerKt")

package my.com.dorrevia.funding.reload.cardholder.tracker

private const val EVENT_NAME_RELOAD_CLICK = "reloadClick"
