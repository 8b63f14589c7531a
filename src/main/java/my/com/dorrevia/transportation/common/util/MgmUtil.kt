/*
 * Accepts a referral code only when it is non-empty, exactly MAX_REFERRAL_CODE_COUNT (6)
 * characters long, and passes StringUtils.isAlphaNumericWithoutSpace.
 */
package my.com.dorrevia.transportation.common.util

import my.com.dorrevia.common.util.StringUtils

object MgmUtil {
    const val MAX_REFERRAL_CODE_COUNT = 6

    fun validateReferralCodeFormat(referralCode: String?): Boolean {
        return when {
            referralCode.isNullOrEmpty() -> false
            referralCode.length != MAX_REFERRAL_CODE_COUNT -> false
            !StringUtils.isAlphaNumericWithoutSpace(referralCode) -> false
            else -> true
        }
    }
}
