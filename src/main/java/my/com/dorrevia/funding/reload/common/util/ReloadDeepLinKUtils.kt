/*
 * Builds reload deep-link URIs by appending a path segment to one fixed base URI, and holds the
 * tab, feature and path names used with those links.
 */
package my.com.dorrevia.funding.reload.common.util

object ReloadDeepLinKUtils {

    const val KEY_TAB = "tab"
    const val AUTO_RELOAD = "auto_reload"
    const val RELOAD_SOFT_PIN = "softpin"
    const val INTERNATIONAL = "international"
    const val TAB_NAME_MOBILE_NUMBER = "mobileNumber"
    const val TAB_NAME_SELECT_OPTION = "selectOption"
    const val TAB_NAME_HOW_TO_REC = "howToReceive"
    const val TAB_NAME_MOBILE_NUMBER_EDUCATION = "mobileNumberEducation"

    private const val RELOAD_BASE_URI = "tngdwallet://client/dl/reload"
    const val RELOAD_EDUCATION = "minimum_reload_education"

    /**
     * Puts exactly one slash between base and path, so RELOAD_SOFT_PIN yields the base URI
     * followed by /softpin.
     */
    fun getFullPath(path: String) = "$RELOAD_BASE_URI/$path"

    fun getReloadHomePath() = RELOAD_BASE_URI

    fun getReloadEducationPath() = "$RELOAD_BASE_URI/$RELOAD_EDUCATION"

}
