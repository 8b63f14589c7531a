/*
 * Exception types for the app shield's detections, one subclass per kind of detection. They all
 * share the base class, which keeps the detail map and makes its string form the exception
 * message.
 */
package my.com.dorrevia.common.security.shielding.exceptions

/**
 * A detection reported by the app shielding, logged with what the shield saw.
 */
open class AppShieldSecurityException(
    val detail: Map<String, String> = emptyMap()
) : Exception(detail.toString())

/**
 * Each subclass adds only its type, so callers tell detections apart by class; the detail defaults
 * to an empty map.
 */
class DebuggerException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class EmulatorException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class HookingFrameworkException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class PrivateSpaceException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class RepackagingException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class RootException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class VirtualSpaceException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)

class MalwareScanException(detail: Map<String, String> = emptyMap()) : AppShieldSecurityException(detail)
