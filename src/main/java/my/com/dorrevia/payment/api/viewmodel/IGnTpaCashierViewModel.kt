/*
 * Extends the base cashier contract with one more read-only LiveData of GnTpaCashierViewEvent.
 */
package my.com.dorrevia.payment.api.viewmodel

import androidx.lifecycle.LiveData
import my.com.dorrevia.payment.api.tpa.state.GnTpaCashierViewEvent

interface IGnTpaCashierViewModel : IBaseTpaCashierViewModel {
    val cashierLiveData: LiveData<GnTpaCashierViewEvent>
}
