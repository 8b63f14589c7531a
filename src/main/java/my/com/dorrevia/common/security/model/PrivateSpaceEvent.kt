/*
 * Describes the private-space security error. It pairs PrivateSpaceI18n texts with
 * SecurityErrorActivity as its target, a close-app primary button and the shielding note icon.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.security.ui.SecurityErrorActivity
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity

class PrivateSpaceEvent : SecurityBaseEvent() {
    override val i18n: SecurityBaseI18n = PrivateSpaceI18n()
    override val target: Class<out SecurityErrorBaseActivity> = SecurityErrorActivity::class.java
    override val buttonBehavior: ButtonCtaBehavior = ButtonCtaBehavior.CLOSE_APP
    /**
     * This is read from the build config once, when the event is constructed.
     */
    override val learnMoreUrl: String = ClientHelper.getTngBuildConfig().securityPrivateSpaceFaq
    override val stickyTopIcon: Int = R.drawable.ic_shielding_note
}
