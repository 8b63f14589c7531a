/*
 * Carries a single read-only show flag and nothing else.
 */
package my.com.dorrevia.user.model

class NotificationStatue(val show: Boolean)
