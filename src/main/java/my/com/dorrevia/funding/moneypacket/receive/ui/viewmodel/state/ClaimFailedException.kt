/*
 * Runtime exception carrying an optional claim failure state and cause.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state

class ClaimFailedException(
    val state: ClaimFailureState?,
    cause: Throwable? = null,
) : RuntimeException(cause)
