/*
 * Builds an IPaymentWearScanExecutor from the AppCompatActivity passed to createExecutor.
 */
package my.com.dorrevia.payment.api

import androidx.appcompat.app.AppCompatActivity
import my.com.dorrevia.common.component.IPrototype

interface IPaymentWearScanExecutorFactory : IPrototype {

    fun createExecutor(activity: AppCompatActivity): IPaymentWearScanExecutor
}
