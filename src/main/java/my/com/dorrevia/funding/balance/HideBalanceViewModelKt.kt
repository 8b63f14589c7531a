/*
 * Shared volatile flags and the rules that decide whether the combined balance must be refreshed.
 */
@file:JvmName("HideBalanceViewModelKt")

package my.com.dorrevia.funding.balance

import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable

@Volatile
var isRefreshBalance = false

@Volatile
var isLimitMMF = false

/**
 * True only when the goplus status equals 6.
 */
fun goPlusRefreshCombine(newStatus: Int): Boolean =
    6 == newStatus

private fun goCreditRefreshCombine(goCreditStatus: String?, oldGoCreditStatus: String?): Boolean {
    // The listed statuses always return true, CLOSED returns true only when it differs from the
    // old status, and any other or null status returns false.
    return when (goCreditStatus) {
        "LINE_CLOSE_IN_PROGRESS",
        "WRITTEN_OFF",
        "BLOCKED",
        "SUSPENDED",
        "ACTIVE" -> true
        "CLOSED" -> { // only when the status actually changed
            oldGoCreditStatus != goCreditStatus
        }
        else -> false
    }
}

fun refreshCombine(goplusStatus: Int, gocreditStatus: String, oldGoCreditStatus: String): Boolean {
    // GoCredit status counts only when isGoCreditEnable is set: goplus 0 with "ACTIVE" gives true
    // only when GoCredit is enabled.
    return if (isGoCreditEnable) {
        goPlusRefreshCombine(goplusStatus) || goCreditRefreshCombine(gocreditStatus, oldGoCreditStatus)
    } else {
        goPlusRefreshCombine(goplusStatus)
    }
}
