/*
 * Moves the user between the wear binding screens. Most targets get one Serializable payload in
 * the intent extra "data" through navigateWithData, so each receiving screen must read that key as
 * the matching type. navigateToList uses the same key for an optional Boolean refresh flag. The
 * scan screen is reached through a deep link URI and Bluetooth settings through the system
 * settings intent, not through a screen class.
 */
package my.com.dorrevia.payment.wear.common

import android.app.Activity
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import java.io.Serializable

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceBindingInfo
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceDetail
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearVerifyInfo
import my.com.dorrevia.payment.wear.ui.PaymentWearAuthActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearBindingActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearInputActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearListActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearRiskRejectActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindActivity
import my.com.dorrevia.payment.wear.ui.PaymentWearUnbindSuccessActivity

class PaymentWearNavigator @Inject constructor() {
    fun navigateToList(act: Activity, refresh: Boolean? = null) {
        // Removes the cached entry under KEY_BLUETOOTH_DEVICE before the list screen opens.
        TngdMemoryCache.remove(KEY_BLUETOOTH_DEVICE)
        // When refresh is null no extra is added, so the list screen finds the key absent rather
        // than false.
        act.navigateTo(PaymentWearListActivity::class.java) { intent ->
            refresh?.let { intent.putExtra("data", it) }
        }
    }

    fun navigateToScan(act: BaseActivity) {
        URIDispatcherImp.dispatchURI(act, "tngdwallet://client/dl/scan?from=WearBind")
    }

    fun navigateToBluetoothSetting(act: AppCompatActivity) {
        val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
        act.startActivity(intent)
    }

    fun navigateToInput(act: BaseActivity, info: PaymentWearDeviceBindingInfo) {
        navigateWithData(act, PaymentWearInputActivity::class.java, info)
    }

    fun navigateToAuth(act: AppCompatActivity, info: PaymentWearVerifyInfo) {
        navigateWithData(act, PaymentWearAuthActivity::class.java, info)
    }

    fun navigateToBinding(act: BaseActivity, info: PaymentWearDeviceBindingInfo) {
        navigateWithData(act, PaymentWearBindingActivity::class.java, info)
    }

    fun navigateToUnbindWear(act: Activity, info: PaymentWearDeviceDetail) {
        navigateWithData(act, PaymentWearUnbindActivity::class.java, info)
    }

    fun navigateToUnbindSuccess(act: BaseActivity) {
        act.navigateTo(PaymentWearUnbindSuccessActivity::class.java)
    }

    fun navigateToRiskReject(activity: BaseActivity) {
        activity.navigateTo(PaymentWearRiskRejectActivity::class.java)
    }

    /**
     * Accepts only BaseActivity subclasses as targets and puts the payload under "data".
     */
    private fun navigateWithData(act: Activity, cls: Class<out BaseActivity>, data: Serializable) {
        act.navigateTo(cls) { intent ->
            intent.putExtra("data", data)
        }
    }
}
