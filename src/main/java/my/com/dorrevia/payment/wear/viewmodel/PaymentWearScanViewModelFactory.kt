/*
 * Hands out the scan executor as a PaymentWearScanViewModel scoped to the given activity.
 */
package my.com.dorrevia.payment.wear.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider

import my.com.dorrevia.payment.api.IPaymentWearScanExecutor
import my.com.dorrevia.payment.api.IPaymentWearScanExecutorFactory

@StabilityInferred(parameters = 1)
class PaymentWearScanViewModelFactory : IPaymentWearScanExecutorFactory {
    override fun createExecutor(activity: AppCompatActivity): IPaymentWearScanExecutor {
        // The default provider factory needs a no-arg constructor, which Kotlin generates because
        // every constructor parameter has a default, and repeated calls return the same instance.
        return ViewModelProvider(activity).get(PaymentWearScanViewModel::class.java)
    }
}
