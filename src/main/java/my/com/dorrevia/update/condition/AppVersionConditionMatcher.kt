/*
 * Passes only when the fixed version 279 lies within the configured min..max range, inclusive. For
 * example, with min 300 it fails and marks the wrapper invalid for the session.
 */
package my.com.dorrevia.update.condition

import my.com.dorrevia.update.data.ConditionWrapper

internal class AppVersionConditionMatcher : IUpdateConditionMatcher {

    override fun match(wrapper: ConditionWrapper): Boolean {
        val config = wrapper.conditions
        val versionConfig = config.version
        val currentVersion = 279
        return (currentVersion >= versionConfig.min && currentVersion <= versionConfig.max).apply {
            if (!this) wrapper.markInvalidForThisSession()
        }
    }

}
