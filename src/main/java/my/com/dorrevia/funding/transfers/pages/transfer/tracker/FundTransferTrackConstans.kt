/*
 * Holds the SPM identifiers for the P2P transfer failure page. Each button ID is the page ID with
 * a suffix added.
 */
package my.com.dorrevia.funding.transfers.pages.transfer.tracker

/**
 * 转账失败页spm
 */
const val P2P_TRANSFER_FAIL_PAGE = "TNGAPP.TRANSFER.FAILED"
const val P2P_TRANSFER_FAIL_CANCEL_BTN = "TNGAPP.TRANSFER.FAILED.CancelBtn"

/**
 * 转账失败页spm
 */
const val P2P_TRANSFER_FAIL_TRY_AGAIN_BTN = "TNGAPP.TRANSFER.FAILED.TryAgainBtn"
