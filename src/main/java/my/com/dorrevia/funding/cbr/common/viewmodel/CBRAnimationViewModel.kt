/*
 * Polls the proxy-resolution result of a cross-border request and publishes the final outcome
 * through one LiveData event. setResult must supply the solution bean before confirmBean or
 * getTimeOut are used, because that bean is lateinit. start repeats the query every waitTime ms
 * while the status is PENDING, and posts the first result that is not PENDING. Any exception stops
 * the loop and is turned into a failed result by handleException. The loop runs on the injected
 * dispatcher, so every result is sent with postValue rather than value.
 */
package my.com.dorrevia.funding.cbr.common.viewmodel

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.funding.Event
import my.com.dorrevia.funding.cbr.common.data.CBRProxySolutionBean
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryRequest
import my.com.dorrevia.funding.cbr.common.rpc.CBRProxyResolutionQueryResult
import my.com.dorrevia.funding.cbr.common.rpc.repo.CBRRepositoryImpl
import my.com.dorrevia.funding.cbr.common.rpc.repo.ICBRRepository
import my.com.dorrevia.common.internal.rpccore.RpcApiException

/**
 * 动画轮训接口
 */
class CBRAnimationViewModel(
    repository: ICBRRepository,
    private val dispatcher: CoroutineDispatcher,
    private val event: MutableLiveData<Event<CBRProxyResolutionQueryResult>>
) : CBRCommonModel(repository) {

    /**
     * Default wiring for injection: the real repository, the IO dispatcher and a fresh LiveData.
     */
    @Inject
    constructor() : this(
        CBRRepositoryImpl(),
        Dispatchers.IO,
        MutableLiveData<Event<CBRProxyResolutionQueryResult>>()
    )

    /**
     * Returns null when the reply has no resolution info. Otherwise it builds the confirm bean
     * from that info, the limit flag and limitAmount, merges in the stored solution bean and
     * copies its countryCode.
     */
    fun confirmBean(
        result: CBRProxyResolutionQueryResult,
        limit: Boolean
    ): CbrConfrimBean? {

        //没有返回银行信息时直接返回null
        val crossBorderProxyResolutionInfo =
            result.crossBorderProxyResolutionInfo ?: return null

        return CbrConfrimBean(
            crossBorderProxyResolutionInfo,
            limit,
            result.limitAmount
        ).apply {
            //合并银行信息
            init(bean)
            //设置国家码
            extInfo.countryCode = bean.countryCode
        }
    }

    /**
     * Treats zero or negative values as unset; for example, getTime(0, 3000) gives 3000 and
     * getTime(500, 3000) gives 500.
     */
    @VisibleForTesting
    fun getTime(time: Long, defaultValue: Long): Long {
        return if (time > 0) time else defaultValue
    }

    /**
     * The time-out is converted to whole seconds; for example, a timeOut of 0 gives 45000 / 1000 =
     * 45, and a timeOut of 30000 gives 30.
     */
    fun getTimeOut() = (getTime(bean.timeOut, 45000) / 1000).toInt()

    /**
     * Must be set through setResult before confirmBean or getTimeOut run, or reading it throws.
     */
    private lateinit var bean: CBRProxySolutionBean

    fun setResult(result: CBRProxySolutionBean) {
        this.bean = result
    }


    /**
     * The loop checks this flag each time round, so setting it to false from outside stops polling
     * after the current call or delay, without posting anything.
     */
    var loopCall = false
    fun start(response: CBRProxySolutionBean) {
        // The poll interval comes from waitTime and falls back to 3000 ms when waitTime is not
        // positive.
        val interval = getTime(response.waitTime, 3000)
        viewModelScope.launch(dispatcher) {
            val request = CBRProxyResolutionQueryRequest().apply {
                proxyResolutionRequestId = response.proxyRequestId
                proxyValue = response.requestProxyValue()
            }
            loopCall = true
            while (loopCall) {
                try {
                    val result = repository.proxyresolutionResult(request)
                    // Only PENDING keeps the loop going; any other status, success or not, is
                    // posted as the final result.
                    loopCall = result.status == "PENDING"
                    if (loopCall) {
                        delay(interval)
                    } else
                        event.postValue(Event(result))
                } catch (e: Exception) {
                    loopCall = false
                    handleException(e)
                    return@launch
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    @VisibleForTesting
    fun handleException(e: Exception) {
        // Starts as a failed result; the branch below fills in either an error code or the
        // server's own result.
        var result = CBRProxyResolutionQueryResult().apply { success = false }
        when (e) {
            is RpcApiException -> {
                // RpcUnSuccessException is also an RpcApiException, so it is checked first: its
                // carried result is posted whole, while other RPC errors post only their status as
                // errorCode.
                if (e !is RpcUnSuccessException)
                    result.errorCode = e.status
                else
                    result = e.result as CBRProxyResolutionQueryResult
            }
            else -> result.errorCode = "4001"
        }
        event.postValue(Event(result))
    }

    /**
     * Observers receive the final non-PENDING result or the failed result built by
     * handleException.
     */
    fun obersverResultQuery(owner: LifecycleOwner, observer: Observer<in Event<CBRProxyResolutionQueryResult>>) {
        event.observe(owner, observer)
    }

}
