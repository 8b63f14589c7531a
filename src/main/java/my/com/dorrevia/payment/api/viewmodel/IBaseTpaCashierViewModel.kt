/*
 * Declares the shared cashier contract: callers send BaseTpaCashierViewAction values through
 * dispatch and observe TpaCashierStateEvent updates through read-only LiveData.
 */
package my.com.dorrevia.payment.api.viewmodel

import androidx.lifecycle.LiveData
import my.com.dorrevia.payment.api.tpa.state.BaseTpaCashierViewAction
import my.com.dorrevia.payment.api.tpa.state.TpaCashierStateEvent

interface IBaseTpaCashierViewModel {
    fun dispatch(viewAction: BaseTpaCashierViewAction)
    var flagIsFromLocalBscanCpage: Boolean
    val cashierStateData: LiveData<TpaCashierStateEvent>
}
