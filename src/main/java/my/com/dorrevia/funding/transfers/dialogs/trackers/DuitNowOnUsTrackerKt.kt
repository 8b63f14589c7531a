/*
 * Top-level ids for DuitNowOnUsTracker's CleverTap and spm events; JvmName keeps the Java facade
 * class named DuitNowOnUsTrackerKt.
 */
@file:JvmName("DuitNowOnUsTrackerKt")

package my.com.dorrevia.funding.transfers.dialogs.trackers

const val CT_VIEW_INVALID_ACC_NO = "InvalidAccountNumber"
const val CT_VIEW_SAME_SENDER_RECEIVER = "SameSenderAndReceiver"

const val SPM_EXPOSURE_INVALID_ACC_NO = "TNGAPP.DUITNOWSI.INVALIDACCOUNTNO"
const val SPM_EXPOSURE_SAME_SENDER_RECEIVER = "TNGAPP.DUITNOWSI.SAMESENDERANDRECEIVER"
