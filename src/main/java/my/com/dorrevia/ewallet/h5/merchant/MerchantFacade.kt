/*
 * Declares one RPC call, bound by its annotation to the named merchant session operation and
 * marked for signature checking. It takes the user's request and may return null.
 */
package my.com.dorrevia.ewallet.h5.merchant

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.ewallet.h5.merchant.request.UserSessionRequest
import my.com.dorrevia.ewallet.h5.merchant.response.UserSessionResponse

interface MerchantFacade {

    @OperationType("ap.tngdwallet.biz.merchant.session.query")
    @SignCheck
    fun getSessionQuery(request: UserSessionRequest?):UserSessionResponse?
}
