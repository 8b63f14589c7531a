/*
 * View contract for the merchant session query: it receives the session response and is told when
 * to hide its loading indicator.
 */
package my.com.dorrevia.ewallet.h5.merchant.presenter

import my.com.dorrevia.ewallet.h5.merchant.response.UserSessionResponse
import my.com.dorrevia.ewallet.lib.commonbiz.MvpView

interface MerchantMvp : MvpView{

    fun resultType(result: UserSessionResponse)

    fun dismissLoading()
}
