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

/**
 * Fetches the user's tier together with the tier products JSON in one request; on failure the
 * callback is not called.
 */
fun fetchTierAndProducts(
    repository: IUserTierRepository,
    useCache: Boolean,
    onSuccess: (tierCheckable: UserTierCheckable, tierProducts: String) -> Unit
) {
    repository.getUserTierWithTierProducts(useCache, onSuccess)
}
