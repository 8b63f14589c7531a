package my.com.dorrevia.home.insurance.data

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Holds the vehicle details response, whose fields are all nullable.
 */
class VehicleDetailQueryResult : RpcResult() {
    /**
     * Both the array and its elements may be null, so readers check each.
     */
    var displayExpiryBanner: Array<VehicleBean?>? = null

    class VehicleBean : Serializable {
        /**
         * 车牌号
         */
        var vehicleRegNo: String? = null
        /**
         * 日期字符串
         */
        var expiryDate: String? = null
    }
}
