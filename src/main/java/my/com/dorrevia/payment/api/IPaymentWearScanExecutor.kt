/*
 * Declares a wear scan executor. It can handle a scanned QR string, open Bluetooth settings,
 * update with an Activity, and publish results as CommonState<String> to an observer tied to a
 * LifecycleOwner.
 */
package my.com.dorrevia.payment.api

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import my.com.dorrevia.common.model.CommonState

interface IPaymentWearScanExecutor {

    fun update(activity: Activity)

    fun handleQrResult(string: String, act: AppCompatActivity)

    fun navigateToBluetoothSetting(act: AppCompatActivity)

    fun observeResult(owner:LifecycleOwner, observer: Observer<CommonState<String>>)

}
