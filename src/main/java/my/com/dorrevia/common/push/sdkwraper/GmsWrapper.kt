/*
 * Wraps Google Play services and Firebase Messaging. It reports the client version and
 * availability for the app context from ClientHelper, and fetches the messaging token through
 * callbacks.
 */
package my.com.dorrevia.common.push.sdkwraper

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging

import my.com.dorrevia.common.ClientHelper

class GmsWrapper {
    fun getGms(): GoogleApiAvailability {
        return GoogleApiAvailability.getInstance()
    }

    fun getVersion(): String {
        return getGms().getClientVersion(ClientHelper.client.context).toString()
    }

    fun isValid() = getGms().isGooglePlayServicesAvailable(ClientHelper.client.context) == ConnectionResult.SUCCESS

    fun getTokenAsync(success: (token: String) -> Unit, fail: (Exception) -> Unit) {
        // The fail callback receives both the task's failure and any exception thrown
        // synchronously while getting the instance or attaching listeners.
        try {
            FirebaseMessaging.getInstance().token
                .addOnFailureListener {
                    fail(it)
                }.addOnSuccessListener(success)
        } catch (e: Exception) {
            fail(e)
        }

    }
}
