/*
 * Records whether an account API call has finished in a state flow that starts false; notify
 * writes the flag and isFinish reads its current value.
 */
package my.com.dorrevia.funding.balances

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import my.com.dorrevia.funding.balance.IAccountApiListener

class AccountApiListener @Inject constructor() : IAccountApiListener {
    override val accountStatusFlow = MutableStateFlow(false)

    override fun notify(apiFinish: Boolean) {
        accountStatusFlow.value = apiFinish
    }

    override val isFinish: Boolean
        get() = accountStatusFlow.value
}
