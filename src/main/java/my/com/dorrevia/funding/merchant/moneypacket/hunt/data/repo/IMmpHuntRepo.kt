/*
 * Defines the two suspending hunt data calls: aggregate statistics and the location-based merchant
 * list. Each call maps one request type to one result type.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo

import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoRequest
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpStatisticsRequest
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpStatisticsResult

interface IMmpHuntRepo {
    suspend fun getMmpStatistics(request: MmpStatisticsRequest): MmpStatisticsResult
    suspend fun getMmpHuntList(request: MmpHuntGeoRequest): MmpHuntGeoResult
}
