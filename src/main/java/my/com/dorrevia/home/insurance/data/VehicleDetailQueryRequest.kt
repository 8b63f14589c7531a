package my.com.dorrevia.home.insurance.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Carries the request id and user id for the vehicle details query.
 */
class VehicleDetailQueryRequest(val requestId: String, val userId:String): RpcRequest()
