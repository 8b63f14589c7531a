/*
 * Helpers over Android system services and intents: network state and type, IPv4 address,
 * telephony countries, media volume, and jumps to settings, SMS, dialer, email and store pages.
 * Navigation goes through startSafely, which adds a new-task flag for non-activity contexts and
 * turns a missing handler into a logged false. The nullable-Context wrappers do nothing on null.
 */
package my.com.dorrevia.common.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.net.Inet4Address
import java.net.NetworkInterface
import my.com.dorrevia.common.ClientHelper

fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

fun isMarshmallowOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws, hence
 * the flag; only ActivityNotFoundException is caught, and other exceptions reach the caller.
 */
private fun Context.startSafely(intent: Intent): Boolean {
    if (this !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
        return true
    } catch (e: ActivityNotFoundException) {
        LogUtils.e(e, true)
        return false
    }
}

/**
 * True when the active network can reach the internet.
 */
@SuppressLint("MissingPermission")
fun Context.isNetConnected(): Boolean {
    // A missing ConnectivityManager or no active network counts as offline; the INTERNET
    // capability says the network is meant to reach the internet, not that it was validated.
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Both functions compile to a static method taking a Context, so this one needs its own JVM name
 * to avoid a clash.
 */
@JvmName("isNetConnectedOf")
fun isNetConnected(context: Context): Boolean = context.isNetConnected()

/**
 * The system page of this app's details (permissions etc.).
 */
fun Context.navigateTngAppDetailPage() {
    // The package: URI opens the details page of this app itself.
    startSafely(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    )
}

@JvmName("navigateTngAppDetailPageOf")
fun navigateTngAppDetailPage(context: Context?) { context?.navigateTngAppDetailPage() }

fun Context.navigateLocationSettingPage() {
    startSafely(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
}

@JvmName("navigateLocationSettingPageOf")
fun navigateLocationSettingPage(context: Context?) { context?.navigateLocationSettingPage() }

fun navigateSystemSettingPage(context: Context?) {
    context?.startSafely(Intent(Settings.ACTION_SETTINGS))
}

fun navigateToSMS(context: Context?, number: String?, body: String?) {
    // A null number yields a composer with no recipient; sms_body prefills the text, empty when
    // body is null.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${number.orEmpty()}"))
    intent.putExtra("sms_body", body.orEmpty())
    context?.startSafely(intent)
}

/**
 * Opens the dialer with the number filled in; the user places the call.
 */
fun navigateToCallIntent(context: Context?, number: String?) {
    context?.startSafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${number.orEmpty()}")))
}

fun Context.navigateToSendEmail(address: String?) {
    startSafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${address.orEmpty()}")))
}

@JvmName("navigateToSendEmailOf")
fun navigateToSendEmail(context: Context?, address: String?) { context?.navigateToSendEmail(address) }

/**
 * The store page of the package, in the given store app when there is one; without a store app the
 * web page of the store opens.
 */
fun navigateToLaunchAppStore(context: Context?, packageName: String, storePackageName: String?): Boolean {
    context ?: return false
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    // With a store package set, an absent store app makes the launch throw
    // ActivityNotFoundException and falls back to the web page; returns false only for a null
    // context or when both attempts fail.
    if (!storePackageName.isNullOrEmpty()) intent.setPackage(storePackageName)
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
        return true
    } catch (e: ActivityNotFoundException) {
        return context.startSafely(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        )
    }
}

fun getIntentWithUri(url: String?): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.orEmpty()))

/**
 * "WIFI", "MOBILE", "ETHERNET", or "NONE" without a connection.
 */
@SuppressLint("MissingPermission")
fun getNetworkType(context: Context): String {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return "NONE"
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "NONE"
    // Checks run in order, so a network listing both wifi and cellular transports reports "WIFI";
    // other transports, such as Bluetooth, give "NONE".
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
        else -> "NONE"
    }
}

/**
 * The device's IPv4 address, or "NOTREACHABLE" when it has none.
 */
fun getIPAddress(context: Context): String {
    try {
        // The first non-loopback IPv4 address in the system's interface order wins, so with wifi
        // and mobile data both up the result depends on which interface is listed first.
        for (networkInterface in NetworkInterface.getNetworkInterfaces() ?: return "NOTREACHABLE") {
            for (address in networkInterface.inetAddresses) {
                if (!address.isLoopbackAddress && address is Inet4Address) {
                    // A null host string moves on to the next address.
                    return address.hostAddress ?: continue
                }
            }
        }
    } catch (e: Exception) {
        // Errors while enumerating are logged and end in "NOTREACHABLE".
        LogUtils.e(e, true)
    }
    return "NOTREACHABLE"
}

fun getOperatorName(context: Context): String =
    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()

/**
 * Country of the mobile network the device is on, upper case; the default when unknown.
 */
fun getNetworkCountryIso(defaultCountryCode: String = ""): String {
    // Uses the app client's context; e.g. "my" returns "MY", while an empty iso returns
    // defaultCountryCode as given, not upper-cased.
    val manager = ClientHelper.getClient().context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val iso = manager?.networkCountryIso
    return if (iso.isNullOrEmpty()) defaultCountryCode else iso.uppercase()
}

/**
 * Country of the SIM card, upper case; empty when unknown.
 */
fun getGNSIMCountryIso(): String {
    val manager = ClientHelper.getClient().context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return manager?.simCountryIso.orEmpty().uppercase()
}

/**
 * 0 without an audio service; the value is the music stream's step index, whose maximum varies by
 * device.
 */
fun Context.getCurrentMediaVolume(): Int =
    (getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
