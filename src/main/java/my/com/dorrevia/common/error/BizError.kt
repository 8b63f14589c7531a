/*
 * Turns a Throwable into one of four error kinds that callers can branch on: rate limit, weak
 * network, a caller-supplied state picked by error code, or a fallback. The create factory tests
 * these kinds in a fixed order, and createCustom builds the custom kind directly. Equality rests
 * on the wrapped throwable, and the custom kind also compares its state.
 */
package my.com.dorrevia.common.error

import my.com.dorrevia.common.internal.IErrorCodeException
import my.com.dorrevia.common.model.isRateLimit
import my.com.dorrevia.common.model.isWeakNetwork

sealed class BizError<out S> private constructor(val throwable: Throwable) {
    class Fallback(throwable: Throwable) : BizError<Nothing>(throwable)
    class RateLimit(throwable: Throwable) : BizError<Nothing>(throwable)
    class NetworkWeak(throwable: Throwable) : BizError<Nothing>(throwable)
    class CustomError<S>(throwable: Throwable, val errorState: S) : BizError<S>(throwable) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomError<*>) return false
            // The base equals compares throwables, so two custom errors match only when both the
            // throwable and the state match.
            if (!super.equals(other)) return false

            if (errorState != other.errorState) return false

            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + (errorState?.hashCode() ?: 0)
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BizError<*>) return false

        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    companion object {

        fun <S> createCustom(throwable: Throwable, errorState: S): CustomError<S> {
            return CustomError(throwable, errorState)
        }

        fun <S> create(
            throwable: Throwable,
            customErrorMap: Map<String, S>? = null
        ): BizError<S> {
            return when {
                throwable.isRateLimit() -> RateLimit(throwable)
                throwable.isWeakNetwork() -> NetworkWeak(throwable)
                // The rate-limit and weak-network checks come first, so they win even for a
                // code-bearing exception. A null map, an unknown code, or a code mapped to null
                // all give Fallback.
                throwable is IErrorCodeException -> customErrorMap?.get(throwable.errorCode)?.let {
                    CustomError(
                        throwable,
                        it
                    )
                } ?: Fallback(throwable)

                else -> Fallback(throwable)
            }
        }
    }
}
