/*
 * Ties NFC handling to an activity's lifecycle. On resume it asks the shared Ev2 reader to enter
 * silent mode, and on pause it disables NFC foreground dispatch on the device's default adapter.
 * The activity is held weakly, so a collected or finishing activity turns both steps into no-ops,
 * and any exception is logged instead of thrown.
 */
package my.com.dorrevia.transportation.card.ui.ev2

import android.app.Activity
import android.nfc.NfcAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import my.com.dorrevia.common.util.LogUtils

class NfcDiscoveryLifecycleObserver(activity: Activity) : DefaultLifecycleObserver {

    /**
     * Held weakly so this observer never keeps the activity from being collected.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val tngReader: Ev2CardSdk

    init {
        tngReader = Ev2CardReader.getInstance()
    }


    private fun disableForegroundDispatch() {
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing) {
            try {
                val adapter = NfcAdapter.getDefaultAdapter(activity)
                // A null adapter means the device has no NFC, so there is nothing to disable.
                adapter?.disableForegroundDispatch(activity)
            } catch (e: java.lang.Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    private fun enableForegroundDispatch() {
        val activity = activityRef.get()
        if (activity != null && !activity.isFinishing) {
            try {
                // Resume does not register foreground dispatch here; it only asks the shared
                // reader for silent mode.
                tngReader.readerSilentMode()
            } catch (e: java.lang.Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        disableForegroundDispatch()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        enableForegroundDispatch()
    }
}
