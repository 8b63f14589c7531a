package my.com.dorrevia.member

/**
 * Country code and mobile number of the current user.
 */
interface IMobileInfo {
    fun queryMobileNumber(): String

    fun queryCountryCode(): String

    fun isValid(): Boolean

    /**
     * query full mobile number include [withPlus] flag or not
     *
     * @param withPlus 务必传 {@code true} 实现 countryCode 和 mobile 自动合成的操作,实例 "+60 111xxx"
     */
    fun queryFullMobileNumber(withPlus: Boolean = false): String
}
