/*
 * String action keys for scan outcomes: close, go to settings, retry and update.
 */
@file:JvmName("IPaymentWearScanExecutorKt")

package my.com.dorrevia.payment.api

const val SCAN_ACTION_CLOSE = "scan_action_close"

const val SCAN_ACTION_GO_SETTING = "scan_action_go_setting"

const val SCAN_ACTION_RETRY = "scan_action_retry"

const val SCAN_ACTION_UPDATE = "scan_action_update"
