/*
 * One rule in the popup decision. Returns true when its condition holds.
 */
package my.com.dorrevia.update.condition

import my.com.dorrevia.update.data.ConditionWrapper

interface IUpdateConditionMatcher {

    fun match(wrapper: ConditionWrapper): Boolean

}
