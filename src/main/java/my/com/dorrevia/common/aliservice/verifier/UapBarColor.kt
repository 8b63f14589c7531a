/*
 * Gives the verification SDK's activities fixed color strings for the footer, the navigation bar,
 * the title text and the status bar background.
 */
package my.com.dorrevia.common.aliservice.verifier

import com.alipay.mobile.verifyidentity.business.activity.DefaultActivityInterface

class UapBarColor :DefaultActivityInterface(){
    override fun footNavColor(): String? {
        return "#66C8C8C8"
    }

    override fun navBigColor(): String {
        return "#005ABE"
    }

    override fun navTitleColor(): String {
        return "#FFFFFF"
    }

    override fun statusBarBgStrColor(): String {
        return "#005ABE"
    }
}
