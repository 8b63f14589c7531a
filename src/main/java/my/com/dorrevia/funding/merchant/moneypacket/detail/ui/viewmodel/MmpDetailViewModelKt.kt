/*
 * Holds paging defaults and a list of error codes under the JVM class name MmpDetailViewModelKt.
 */
@file:JvmName("MmpDetailViewModelKt")

package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.viewmodel

import my.com.dorrevia.funding.merchant.moneypacket.common.domain.MmpFundingErrorCode

private const val DEFAULT_PAGE = 1
private const val DEFAULT_PAGE_SIZE = 4
/**
 * Mixes literal codes with the string form of the funding code for an owner who cannot cancel.
 */
internal val BASIC_ERROR_CODE = arrayListOf(
    "-2000",
    "-7000",
    "1002",
    MmpFundingErrorCode.MMP_OWNER_CAN_NOT_CANCEL.errorCodeStr
)
