/*
 * Describes the cloning-app security error. It opens SecurityErrorActivity with CloningAppI18n
 * texts, a learn-more link read from the build config and the shielding note icon, and its primary
 * button closes the app.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.security.ui.SecurityErrorActivity
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity

class CloningAppEvent : SecurityBaseEvent() {
    override val target: Class<out SecurityErrorBaseActivity> = SecurityErrorActivity::class.java
    override val i18n: SecurityBaseI18n = CloningAppI18n()
    override val buttonBehavior = ButtonCtaBehavior.CLOSE_APP
    override val learnMoreUrl: String = ClientHelper.getTngBuildConfig().securityCloningAppFaq
    override val stickyTopIcon = R.drawable.ic_shielding_note
}
