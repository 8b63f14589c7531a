/*
 * Contract that reports account API completion and exposes that state as a StateFlow.
 */
package my.com.dorrevia.funding.balance

import kotlinx.coroutines.flow.StateFlow

interface IAccountApiListener {
    fun notify(apiFinish: Boolean)
    val accountStatusFlow: StateFlow<Boolean>
    val isFinish: Boolean
}
