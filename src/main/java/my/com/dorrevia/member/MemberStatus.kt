/*
 * Top-level helpers decide whether a member counts as KYC-complete and whether the mandatory or
 * fresh eKYC popups may show. Each popup check pairs a switch from EkycRequestAmcsCenter with a
 * stored member flag or a memory-cache entry. The constants give the scene, request-type and
 * request-status strings used by that eKYC flow.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider

fun isKycCompleted(constantKyc: String?): Boolean {
    // The match is exact and case-sensitive, so "ekyc" or null both give false.
    return constantKyc == "EKYC" || constantKyc == "RFIDTAG"
}

fun isKycCompletedAndUserTipsGrayscale(): Boolean {
    // Reads the member checks from the storage's cache rather than from a new request.
    return provider(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isEkycCompleted()
}

const val EKYC_SCENE_TYPE_MANDATE = "EKYC_MANDATE"
const val EKYC_SCENE_TYPE_FRESH = "EKYC_FRESH"
const val EKYC_SCENE_TYPE_REFRESH = "EKYC_REFRESH"
const val EKYC_SCENE_TYPE_OTHERS = "EKYC_OTHERS"
const val EKYC_REQUEST_TYPE_MANDATE = "MANDATORY"
const val EKYC_REQUEST_TYPE_FRESH = "FRESH"
const val EKYC_REQUEST_TYPE_REFRESH = "REFRESH"
//eKYC 强制验证 当前是否弹窗
const val EKYC_MANDATEEKYC_POPUP = "EKYC_MANDATE_POPUP"
private const val ONE_HUNDRED_KYC_KEY_NEW = "ekyc_cancel_action"

fun mandateKyc(): Boolean {
    // The mandate flag must be exactly true, so a null flag blocks the popup just as false does.
    return EkycRequestAmcsCenter.showPopupEnable(EKYC_REQUEST_TYPE_MANDATE) && Hummingbird.provide(IMemberInfoStorage::class.java).getMandateFlag() == true
}

fun oneHundredKyc(): Boolean {
    // The popup stays allowed while the cache entry is missing or holds anything other than true.
    // Storing true under this key hides it.
    return EkycRequestAmcsCenter.showPopupEnable(EKYC_REQUEST_TYPE_FRESH) && TngdMemoryCache.getValue<Any>(ONE_HUNDRED_KYC_KEY_NEW) != true
}

/**
 * Status strings for an eKYC request; the constant names keep their spelling as written.
 */
const val EKYC_REUQEST_STATUS_OPEN = "OPEN"
const val EKYC_REUQEST_STATUS_PENDING = "IN_PROGRESS"
const val EKYC_REUQEST_STATUS_CLOSED = "CLOSED"
const val EKYC_REUQEST_STATUS_REJECT = "REJECTED"
