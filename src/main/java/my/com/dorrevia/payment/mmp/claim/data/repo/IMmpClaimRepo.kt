/*
 * Declares the suspending contract for three claim calls (claim, claim query and pre-claim), each
 * taking its own request type and returning its matching result type.
 */
package my.com.dorrevia.payment.mmp.claim.data.repo

import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimQueryRequest
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimQueryResult
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimRequest
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimResult
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpPreClaimRequest
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpPreClaimResult

interface IMmpClaimRepo {
    suspend fun claimMmp(request: MmpClaimRequest): MmpClaimResult
    suspend fun claimQueryMmp(request: MmpClaimQueryRequest): MmpClaimQueryResult
    suspend fun preClaimMmp(request: MmpPreClaimRequest): MmpPreClaimResult


}
