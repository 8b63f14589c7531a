/*
 * Binds the emulator error to SecurityErrorActivity with EmulatorI18n texts, the emulator FAQ link
 * and the shielding note icon, and sets the primary button to close the app.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.security.ui.SecurityErrorActivity
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity

class EmulatorEvent : SecurityBaseEvent() {
    override val target: Class<out SecurityErrorBaseActivity> = SecurityErrorActivity::class.java
    override val i18n: SecurityBaseI18n = EmulatorI18n()
    override val buttonBehavior = ButtonCtaBehavior.CLOSE_APP
    override val learnMoreUrl: String = ClientHelper.getTngBuildConfig().securityEmulatorFaq
    override val stickyTopIcon = R.drawable.ic_shielding_note
}
