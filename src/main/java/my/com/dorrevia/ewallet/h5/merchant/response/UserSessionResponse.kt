/*
 * Response of the merchant session query; sessionContext stays null unless it is set.
 */
package my.com.dorrevia.ewallet.h5.merchant.response

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest

class UserSessionResponse: BaseRpcRequest() {
    var sessionContext: SessionContextModel? = null
}
