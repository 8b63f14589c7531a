/*
 * Base view model for proxy resolution, which shares a mutable cbrBankVerifyBean with its
 * subclass. proxyRequest builds a request from that bean. getProxyResolution sends a request to
 * the repository in viewModelScope and turns the reply, together with the bean's current values,
 * into a Success or Failure state on proxyResolution, which screens watch through
 * observeProxyEvent.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.cbr.common.data.CBRBankVerifyBean
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionRequest
import my.com.dorrevia.funding.cbr.common.rpc.repo.ICBRRepository

abstract class CBRProxyResolutionModel constructor(
    repository: ICBRRepository,
    protected val proxyResolution: MutableLiveData<CommonState<Event<CBRProxySolutionBean>>>,
) : CBRCommonModel(repository) {


    /**
     * A var, so the whole bean can be replaced; proxyRequest and getProxyResolution read whichever
     * instance is current when they run.
     */
    var cbrBankVerifyBean = CBRBankVerifyBean()

    /**
     * A new request is built on each read. proxyType is always "MBNO", whatever the bean's
     * proxyType holds.
     */
    val proxyRequest: CBRProxyResolutionRequest
        get() = CBRProxyResolutionRequest().apply {
            proxyType = "MBNO"
            proxyValue = cbrBankVerifyBean.requestProxyValue()
            countryCode = cbrBankVerifyBean.countryCode
            currency = cbrBankVerifyBean.currency
            receivingAmount = cbrBankVerifyBean.receivingAmount
            senderUserId = cbrBankVerifyBean.senderUserId
        }

    fun observeProxyEvent(
        owner: LifecycleOwner,
        obsever: Observer<in CommonState<Event<CBRProxySolutionBean>>>,
    ) = proxyResolution.observe(owner, obsever)

    /**
     * Only RpcApiException becomes a Failure state; any other exception reaches the coroutine
     * scope, and proxyResolution is left at its previous value, such as Loading.
     */
    fun getProxyResolution(request: CBRProxyResolutionRequest) {
        viewModelScope.launch {
            try {
                val repo = repository.proxyresolution(request)

                val bean = CBRProxySolutionBean().apply {
                    // The bean is copied when the reply arrives, so edits made while the call was
                    // running are included.
                    copyValue(cbrBankVerifyBean)
                    timeOut = repo.pollingTimeout
                    waitTime = repo.subsequentWaitTime
                    // Comparing with true maps a null flag to false.
                    first = repo.firstPartyCheckRequired == true
                    proxyRequestId = repo.proxyResolutionRequestId
                    countryCode = cbrBankVerifyBean.countryCode
                    rateDeceimal = cbrBankVerifyBean.rateDeceimal
                }
                proxyResolution.value =
                    CommonState.Success(Event(bean))
            } catch (e: RpcApiException) {
                proxyResolution.value = CommonState.Failure(throwable = e)
            }
        }
    }
}
