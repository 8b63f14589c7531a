/*
 * Error kinds that VisaFxErrorExecutor.handleError maps to error screen types.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import java.io.Serializable

enum class VisaFxErrorType : Serializable {
    RATE_LIMIT, NETWORK, GENERIC
}
