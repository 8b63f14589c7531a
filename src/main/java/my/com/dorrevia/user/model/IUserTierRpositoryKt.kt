package my.com.dorrevia.user.model

import my.com.dorrevia.member.UserTierCheckable

/**
 * Declared as a fun interface, so Kotlin and Java callers can pass a lambda; the argument may be
 * null.
 */
@FunctionalInterface
fun interface UserTierTimeoutAction {
    /**
     * After user tier network request finished
     * Exec this method
     *
     * @param tierCheckable tierCheckable
     */
    fun after(tierCheckable: UserTierCheckable?)
}
