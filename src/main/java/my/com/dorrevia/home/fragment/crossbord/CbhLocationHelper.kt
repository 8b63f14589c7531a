/*
 * Shows a location-permission prompt when neither fine nor coarse location is granted, and records
 * whether the system permission rationale currently applies. initLocationDialog first checks the
 * permissions and then asks CbhStorage whether the prompt may be shown. It takes the dialog
 * strings from a Hilt entry point. The dialog's listener opens the location settings page.
 * saveLocationStatus runs separately and only writes the rationale state back to the same storage.
 */
package my.com.dorrevia.home.fragment.crossbord

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.locationprompt.LocationPromptDialog
import my.com.dorrevia.common.util.navigateLocationSettingPage
import my.com.dorrevia.home.repository.CbhStorage
import my.com.dorrevia.transportation.parking.di.ParkingI18nEntryPoint

class CbhLocationHelper @Inject constructor(
    private val cbhStorage: CbhStorage,
) {
    fun initLocationDialog(activity: FragmentActivity) {
        if (!activity.hasPermission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION))) {
            if(cbhStorage.isShowLocationDialog()) {
                // The show time is saved before the dialog is built, so the storage gate has
                // already recorded this showing when the dialog appears.
                cbhStorage.saveShowLocationDialogTime()
                // Only CbhStorage is constructor-injected, so the localized dialog strings are
                // fetched from the application component at call time.
                val dialogEntryPoint = EntryPointAccessors.fromApplication(
                    activity,
                    ParkingI18nEntryPoint::class.java
                )
                val parkingI18n = dialogEntryPoint.parkingI18n()
                val dialog = LocationPromptDialog.newInstance(
                    title = parkingI18n.permissionTitle,
                    body = parkingI18n.permissionContent,
                    moduleTag = null, listener = {
                            navigateLocationSettingPage(activity)
                    })
                activity.supportFragmentManager.beginTransaction().let {
                    it.add(dialog, "LocationDialogPromptTag")
                    // Allowing state loss lets the add go through even after the activity saved
                    // its state; in that case the dialog may be dropped on restore.
                    it.commitAllowingStateLoss()
                }
            }
        }
    }

    fun saveLocationStatus(activity: FragmentActivity?) {
        // A null, finishing or destroyed activity is skipped so the rationale query never runs
        // against a dead activity.
        activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // True if the rationale would show for either permission.
            cbhStorage.saveLastSystemLocationStatus(true)
        } else {
            // False is written only when storage currently reports the last status as a system
            // dialog; otherwise nothing is stored.
            if (cbhStorage.isLastLocationSystemDialog()) {
                cbhStorage.saveLastSystemLocationStatus(false)
            }
        }

    }
}
