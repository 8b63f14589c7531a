/*
 * Parcelable record of one detected security event and its extra data; the event model is built
 * lazily from the event type and left out of the parcel, so a restored instance rebuilds it on
 * first access.
 */
package my.com.dorrevia.common.security

import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import my.com.dorrevia.common.security.model.CloningAppEvent
import my.com.dorrevia.common.security.model.DebuggingEvent
import my.com.dorrevia.common.security.model.EmulatorEvent
import my.com.dorrevia.common.security.model.InsecureWifiEvent
import my.com.dorrevia.common.security.model.MalwareScanEvent
import my.com.dorrevia.common.security.model.PrivateSpaceEvent
import my.com.dorrevia.common.security.model.RootEvent
import my.com.dorrevia.common.security.model.SecurityBaseEvent
import my.com.dorrevia.common.security.model.UnhandledEvent

/**
 * The default empty map and list let callers pass only the event type.
 */
@Parcelize
data class SecurityState(
    val event: SecurityEventType,
    val additionalInfo: Map<String, Parcelable> = mapOf(),
    val customBodyExamples: List<String> = emptyList()
) : Parcelable {
    @IgnoredOnParcel
    val eventInfo: SecurityBaseEvent by lazy {
        when (event) {
            SecurityEventType.INSECURE_WIFI -> InsecureWifiEvent()
            SecurityEventType.PRIVATE_SPACE -> PrivateSpaceEvent()
            SecurityEventType.VIRTUAL_SPACE_APP -> CloningAppEvent()
            SecurityEventType.EMULATOR -> EmulatorEvent()
            SecurityEventType.DEBUGGER -> DebuggingEvent()
            // Root detection and the file system and hooking checks share the root event model.
            SecurityEventType.ROOT, SecurityEventType.FILE_SYSTEM_SCANNING,
            SecurityEventType.FILE_SYSTEM_WATCHING,
            SecurityEventType.JAVA_HOOKING_FRAMEWORK,
            -> RootEvent()

            // Only malware scan takes data, receiving customBodyExamples; any other type, such as
            // UNKNOWN, gets UnhandledEvent.
            SecurityEventType.MALWARE_SCAN -> MalwareScanEvent(customBodyExamples)
            else -> UnhandledEvent()
        }
    }
}
