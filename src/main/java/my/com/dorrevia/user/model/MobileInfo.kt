/*
 * Immutable IMobileInfo value that holds a country code and a local number exactly as given, with
 * no trimming or format checks.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.member.IMobileInfo

class MobileInfo(
    private val countryCode: String,
    private val mobileNumber: String
) : IMobileInfo {


    override fun isValid(): Boolean {
      // Valid only when both parts are non-empty, and whitespace counts as content.
      return countryCode.isNotEmpty() and mobileNumber.isNotEmpty()
    }

    override fun queryCountryCode(): String {
        return countryCode
    }

    override fun queryFullMobileNumber(withPlus: Boolean): String {
        // The parts are joined with no separator, so "44" and "7000" give "+447000" when withPlus
        // is true and "447000" when it is false.
        return buildString {
            if (withPlus) append("+")
            append(queryCountryCode())
            append(queryMobileNumber())
        }
    }

    override fun queryMobileNumber(): String {
        return mobileNumber
    }

    override fun toString(): String {
        return "CountryCode=${countryCode}, mobileNo=${mobileNumber}"
    }
}
