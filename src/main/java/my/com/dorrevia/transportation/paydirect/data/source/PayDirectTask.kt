/*
 * Declares the PayDirect remote operation. managePayDirect is bound by annotation to one operation
 * key, and the companion exposes that key in a list without making the constant public.
 */
package my.com.dorrevia.transportation.paydirect.data.source

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.transportation.common.data.source.remote.TransportationTask

interface PayDirectTask : TransportationTask {
    @SignCheck
    @OperationType(OP_MANAGE_PAYDIRECT)
    fun managePayDirect(request: PayDirectManageRequest): PayDirectManageResult

    companion object {
        private const val OP_MANAGE_PAYDIRECT = "com.abl.wallet.tngcard.paydirect"

        fun mockList(): List<String> {
            return listOf(OP_MANAGE_PAYDIRECT)
        }
    }
}
