package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

/**
 * 用户信息，如姓名、邮箱、Email
 */
open class GetCustomerRequest : MpLoginRequest() {
    /**
     * 值为1时主数据信息将包括在响应中。
     */
    var fetchMasterData = "1"

    /**
     * 值为1时主客户数据将包括在响应中。
     */
    var fetchMasterCustomer = "0"
}
