/*
 * A fallback event with no screen content: no target activity, no top icon, a blank learn-more
 * link and empty texts, though its button still closes the app. Nothing here assigns target or
 * stickyTopIcon, so both stay null.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity

const val UnhandledIconId = -1

class UnhandledEvent : SecurityBaseEvent() {
    override val i18n: SecurityBaseI18n = UnhandledEventI18n()
    override var target: Class<out SecurityErrorBaseActivity>? = null
        private set
    override val buttonBehavior: ButtonCtaBehavior = ButtonCtaBehavior.CLOSE_APP
    override var stickyTopIcon: Int? = null
        private set
    override val learnMoreUrl: String = ""
}
