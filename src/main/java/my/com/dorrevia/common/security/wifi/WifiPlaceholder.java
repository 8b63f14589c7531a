/*
 * Declares an empty final class with no members of its own.
 */
package my.com.dorrevia.common.security.wifi;

public final class WifiPlaceholder {}
