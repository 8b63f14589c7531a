/*
 * Matches when the lifecycle event equals the configured event and includes lists the page. It
 * also matches when includes starts with "*" and excludes does not list the page; a null excludes
 * counts as no exclusions.
 */
package my.com.dorrevia.update.condition

import my.com.dorrevia.update.data.ConditionWrapper

internal class ShowTargetConditionMatcher: IUpdateConditionMatcher {

    override fun match(wrapper: ConditionWrapper): Boolean {
        val config = wrapper.conditions
        val targetConfig = config.target
        if (targetConfig.event != wrapper.lifecycleEvent) return false
        if (targetConfig.includes.contains(wrapper.pageName)) return true
        if (targetConfig.includes.firstOrNull() == "*" && targetConfig.excludes?.contains(wrapper.pageName) != true) return true
        return false
    }
}
