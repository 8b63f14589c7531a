/*
 * Security event categories; SecurityState maps each to an event model, and UNKNOWN falls to the
 * unhandled case.
 */
package my.com.dorrevia.common.security

enum class SecurityEventType {
    UNKNOWN,
    INSECURE_WIFI,
    DEBUGGER,
    EMULATOR,
    REPACKAGING,
    PRIVATE_SPACE,
    VIRTUAL_SPACE_APP,
    FILE_SYSTEM_SCANNING,
    JAVA_HOOKING_FRAMEWORK,
    FILE_SYSTEM_WATCHING,
    ROOT,
    MALWARE_SCAN
}
