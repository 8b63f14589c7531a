/*
 * Binds the insecure Wi-Fi error to SecurityErrorActivity with InSecureWifiI18n texts. Its button
 * closes only the page, and it sets no sticky top icon.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.security.ui.SecurityErrorActivity

class InsecureWifiEvent : SecurityBaseEvent() {
    override val target = SecurityErrorActivity::class.java
    override val i18n: SecurityBaseI18n = InSecureWifiI18n()
    override val buttonBehavior = ButtonCtaBehavior.CLOSE_PAGE
    override val learnMoreUrl: String = ClientHelper.getTngBuildConfig().securityInsecureWifiFaq
    override val stickyTopIcon: Int? = null
}
