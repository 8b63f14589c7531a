package my.com.dorrevia.funding.transfers

import my.com.dorrevia.member.MemberCheckAble

/**
 * What TransferFragmentPresent reports of the eKYC status check: completed (onMemberCheck), not
 * completed (onRefresh), or the request's error (onResult).
 */
interface TransferReceiveCallback {
    fun onMemberCheck(memberCheckAble: MemberCheckAble)

    fun onRefresh()

    fun onResult(code: String, message: String?)
}
