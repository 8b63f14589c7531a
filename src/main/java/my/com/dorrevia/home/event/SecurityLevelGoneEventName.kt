/*
 * Two event names, each naming a home security level view to hide.
 */
package my.com.dorrevia.home.event

enum class SecurityLevelGoneEventName {
    GONE_SECURITY,//隐藏首页securityLevel
    GONE_CBHSECURITY,//隐藏首页cbhSecurityLevel
}
