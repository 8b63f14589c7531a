/*
 * Cashier result base holding the order id and attributes, with two values read from the JSON text
 * in attributes.bizContext.
 */
package my.com.dorrevia.common.internal.rpccore

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.model.CashierAttribute

/**
 * rpc result for cashier
 */
open class CashierRpcResult : RpcResult() {
    var cashierOrderId: String? = null
    var attributes: CashierAttribute? = null

    val bizType: String?
        get() {
            // Parsed again on every access. A missing attributes object, missing bizContext,
            // unparseable JSON or absent key all yield null.
            return try{
                JSON.parseObject(attributes?.bizContext)
                    .getString("bizType")
            }catch(e:Exception){
                null
            }
        }

    val voucherOrderId: String?
        get() {
            return try {
                JSON.parseObject(attributes?.bizContext)
                    .getString("additionalReferenceNo")
            } catch (e: Exception) {
                null
            }
        }
}
