/*
 * Declares the security score query, which returns a Flow; ProfileSecureScoreModule binds it to
 * SecureScoreRepo.
 */
package my.com.dorrevia.user.secure

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.user.model.SecurityScoreRequest
import my.com.dorrevia.user.model.SecurityScoreResponse

interface ISecurityQueryScore {
    /**
     * Get security score
     */
    fun securityScoreQuery(request: SecurityScoreRequest): Flow<SecurityScoreResponse>
}
