/*
 * Applies the version, target and period rules in that order and stops at the first failure.
 */
package my.com.dorrevia.update.condition

import my.com.dorrevia.update.data.ConditionWrapper

internal class OverallMatcher : IUpdateConditionMatcher {

    private val internalMatchers: List<IUpdateConditionMatcher> = listOf(
            AppVersionConditionMatcher(),
            ShowTargetConditionMatcher(),
            ShowPeriodConditionMatcher()
    )

    override fun match(wrapper: ConditionWrapper): Boolean {
        for (matcher in internalMatchers) {
            // Checked again before each rule, because an earlier rule may have marked the session
            // invalid.
            if (wrapper.isInvalidForThisSession) return false
            if (!matcher.match(wrapper)) return false
        }
        return true
    }
}
