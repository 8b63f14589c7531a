/*
 * Declares the vehicle details RPC. The OperationType annotation names the remote operation that
 * the proxy of this interface invokes.
 */
package my.com.dorrevia.home.insurance.data

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface InsuranceTask : RpcTask {

    /**
     * 车辆详情查询
     */
    @OperationType("ap.tngdwallet.biz.insurance.auto.vehicle.details.query")
    fun vehicleDetailsQuery(request: VehicleDetailQueryRequest): VehicleDetailQueryResult
}
