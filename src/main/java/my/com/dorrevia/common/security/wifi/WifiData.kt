/*
 * Wraps a WifiState in a Parcelable data class; SecureWifiManager listeners receive it.
 */
package my.com.dorrevia.common.security.wifi

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.security.wifi.model.WifiState

@StabilityInferred(parameters = 0)
@Parcelize
data class WifiData(
    val state: WifiState
): Parcelable
