/*
 * Base for security error events, where each event names its texts, target activity, primary
 * button behavior, learn-more link and optional top icon.
 */
package my.com.dorrevia.common.security.model

import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity

abstract class SecurityBaseEvent {
    abstract val i18n: SecurityBaseI18n

    /**
     * These do nothing by default, so a subclass overrides them only when it must react to clicks.
     */
    open fun onPrimaryButtonClick() {}

    open fun onSecondaryButtonClick() {}

    abstract val buttonBehavior: ButtonCtaBehavior

    abstract val target: Class<out SecurityErrorBaseActivity>?

    abstract val learnMoreUrl: String

    abstract val stickyTopIcon: Int?
}
