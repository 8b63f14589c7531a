/*
 * Describes the rooted-device security error. It uses the same target activity, close-app button
 * and icon as PrivateSpaceEvent, but takes its texts from RootI18n and its link from the rooted
 * FAQ.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.security.ui.SecurityErrorActivity
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity

class RootEvent : SecurityBaseEvent() {
    override val i18n: SecurityBaseI18n = RootI18n()
    override val target: Class<out SecurityErrorBaseActivity> = SecurityErrorActivity::class.java
    override val buttonBehavior: ButtonCtaBehavior = ButtonCtaBehavior.CLOSE_APP
    /**
     * This is taken from the build config when the event is constructed.
     */
    override val learnMoreUrl: String = ClientHelper.getTngBuildConfig().securityRootedFaq
    override val stickyTopIcon: Int = R.drawable.ic_shielding_note
}
