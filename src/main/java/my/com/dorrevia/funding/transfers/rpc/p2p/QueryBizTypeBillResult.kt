/*
 * Result that carries the product list returned by the bill query.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import java.util.ArrayList

import my.com.dorrevia.common.internal.rpccore.RpcResult

class QueryBizTypeBillResult : RpcResult() {
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var serviceProviderProductList: ArrayList<ServiceProviderProductList>
}
