/*
 * Starts the app-launch biometric activity only when the device supports biometrics and one is
 * enrolled, returning whether it was started.
 */
@file:JvmName("DeviceBioAppLaunchAuthenticationActivityKt")

package my.com.dorrevia.common.aliservice.verifier.product.devicebio.activity

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager

/**
 * Must match the key the activity reads in onCreate.
 */
private const val EXTRA_IS_FROM_SPLASH = "EXTRA_IS_FROM_SPLASH"

fun startDeviceBioAppLaunchAuthenticationActivity(
    activity: Activity,
    isFromSplash: Boolean = false
): Boolean {
    return if (DeviceBioManager.isBiometricSupportedOnDevice(activity)
        && DeviceBioManager.isBiometricEnrolled(activity)
    ) {
        // isFromSplash decides whether success or lost enrollment navigates home before finishing.
        activity.startActivity(
            Intent(activity, DeviceBioAppLaunchAuthenticationActivity::class.java)
            .putExtra(EXTRA_IS_FROM_SPLASH, isFromSplash)
        )

        true
    } else {
        false
    }
}
