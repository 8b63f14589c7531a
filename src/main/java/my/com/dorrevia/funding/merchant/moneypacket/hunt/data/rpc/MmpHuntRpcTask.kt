/*
 * Declares the remote calls for money packet hunting. Each method is bound by its OperationType
 * annotation to a named gateway operation, and maps one request type to its result type.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc

import com.alipay.mobile.framework.service.annotation.OperationType

import my.com.dorrevia.common.internal.rpccore.RpcTask

interface MmpHuntRpcTask : RpcTask {

    /**
     *    波束内红包列表
     */
    @OperationType("ap.tngdwallet.merchant.moneyPacket.geolocation.query")
    fun mmpMerchantHuntList(request: MmpHuntGeoRequest): MmpHuntGeoResult

    /**
     *    查询红包活动统计信息
     */
    @OperationType("ap.tngdwallet.merchant.moneyPacket.statistic.query")
    fun mmpStatistics(request: MmpStatisticsRequest): MmpStatisticsResult

}
