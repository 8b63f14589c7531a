/*
 * Holds one text key, under the ar_setting.tip path, as a compile-time constant in a companion
 * object.
 */
package my.com.dorrevia.common.constants.multilang

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class CommonReloadKey {
    companion object{
        const val AR_SETTING_TIP_PROTECTED_BOLD = "ar_setting.tip.protected_bold"
    }
}
