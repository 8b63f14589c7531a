/*
 * Binds the debugging error to SecurityErrorActivity, DebuggingI18n texts, the debugging FAQ link
 * from the build config and the shielding note icon.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.security.ui.SecurityErrorActivity

/**
 * Debugging error; the primary button closes the app.
 */
class DebuggingEvent : SecurityBaseEvent() {
    /**
     * Inferred as Class<SecurityErrorActivity>, which is narrower than the overridden property's
     * type.
     */
    override val target = SecurityErrorActivity::class.java
    override val i18n: SecurityBaseI18n = DebuggingI18n()
    override val buttonBehavior = ButtonCtaBehavior.CLOSE_APP
    override val learnMoreUrl: String = ClientHelper.getTngBuildConfig().securityDebuggingFaq
    override val stickyTopIcon = R.drawable.ic_shielding_note
}
