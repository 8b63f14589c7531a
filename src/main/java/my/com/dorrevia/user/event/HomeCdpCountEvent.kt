/*
 * Declares a member-less class, so each instance carries nothing but its type.
 */
package my.com.dorrevia.user.event

class HomeCdpCountEvent
