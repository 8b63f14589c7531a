/*
 * Models each result of checking a saved DuitNow recipient: Loading, Success with data, Failure
 * with a throwable, and one object per mapped error case.
 */
package my.com.dorrevia.funding.transfers.favourite

/**
 * Covariant T lets the Nothing-typed cases stand in for any AccountState<T>, such as
 * AccountState<ReceiverInfo>.
 */
sealed class AccountState<out T> {
    object Loading : AccountState<Nothing>()

    data class Success<out T>(val data: T) : AccountState<T>()

    data class Failure(val throwable: Throwable) : AccountState<Nothing>()

    object CommonMessage : AccountState<Nothing>()

    object AccountNotExist : AccountState<Nothing>()

    object ProxyNotFound : AccountState<Nothing>()

    object CCRDError : AccountState<Nothing>()

    object RateLimit : AccountState<Nothing>()

    object ServiceNotAvailable : AccountState<Nothing>()

    class UnKnownError(val message: String?) : AccountState<Nothing>()
}
