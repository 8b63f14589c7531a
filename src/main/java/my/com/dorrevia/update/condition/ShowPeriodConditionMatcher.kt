/*
 * Allows a popup only within [start, end) of the configured period, while the popup count is below
 * max, and once more than interval milliseconds have passed since the last popup.
 */
package my.com.dorrevia.update.condition

import my.com.dorrevia.update.data.ConditionWrapper

internal class ShowPeriodConditionMatcher: IUpdateConditionMatcher {

    override fun match(wrapper: ConditionWrapper): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val config = wrapper.conditions
        val periodConfig = config.period

        if (currentTimeMillis < periodConfig.start) return false
        if (currentTimeMillis >= periodConfig.end) return false
        if (wrapper.totalPopupTimes >= periodConfig.max) {
            wrapper.markInvalidForThisSession()
            return false
        }
        val lastPopupTime = wrapper.lastPopupTime
        // The comparison is strict: with an interval of 60000, exactly 60000 ms after the last
        // popup still fails.
        return currentTimeMillis - lastPopupTime > periodConfig.interval

    }
}
