/*
 * Fetches the nationality list through RpcExpress on the given dispatcher, IO by default, with an
 * optional mock attached. It returns nationalityWhiteList with group titles set. A null or empty
 * list raises RpcApiException with code "-2000" and the provider's requestNotSuccess message.
 */
package my.com.dorrevia.user.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.rpc.CountryItem
import my.com.dorrevia.user.rpc.CountryListRequest
import my.com.dorrevia.user.rpc.CountryListResult
import my.com.dorrevia.user.rpc.CountryListTask

class CountryListRepository(
    private val mock : Mock? = null,
    private val provider : CommonMultiLangProvider = CommonMultiLangProvider(),
    private val dispatcher : CoroutineDispatcher = Dispatchers.IO
) {
    /**
     * Returns the same list instance after titling it; null and empty lists both end in the same
     * exception.
     */
    private fun getList(result: CountryListResult) : List<CountryItem> {
       return result.nationalityWhiteList?.apply {
           if (isEmpty()) throw RpcApiException("-2000",provider.requestNotSuccess)
           setCountryTitle(this)
       }?:throw RpcApiException("-2000",provider.requestNotSuccess)
    }

    /**
     * 添加分组标签
     */
    private fun setCountryTitle(countryList: List<CountryItem>) {
        // Entries at index 0 and 1 never receive a title. From index 2 on, an item gets its name's
        // first character only when that differs from the last title given. For example, names
        // "Albania", "Algeria", "Brazil" at indices 2 to 4 get "A", no title, and "B".
        var lastTitle = ""
        countryList.forEachIndexed { index, item ->
            if (index>1) {
                val currTitle = item.countryName.toValidString()[0].toString()
                if (currTitle!=lastTitle) {
                    item.title = currTitle
                    lastTitle = currTitle
                }
            }
        }
    }

    /**
     * Blocks the calling thread. The invoker is resolved by reflection from CountryListTask only
     * when the package has none yet, matching the method by its result and request types.
     */
    private fun syncCountryRequest() : CountryListResult {
        val rp : RpcPackage<CountryListRequest,CountryListResult,CountryListTask> = RpcPackage(
            CountryListRequest::class.java.newInstance(),
            CountryListResult::class.java,
            CountryListTask::class.java
        ).apply {
            addMock(mock)
            if (!invokerInitialized) {
                invoker = CountryListRequestInvoker(
                    CountryListTask::class.java
                        .findMethod(CountryListResult::class.java,CountryListRequest::class.java)
                )
            }
        }
        return RpcExpress.pack(rp).execute()
    }

    /**
     * Runs the blocking request and list checks on the dispatcher, so callers may suspend from the
     * main thread. RPC and empty-list exceptions propagate to the caller.
     */
    suspend fun suspendGetCountryList() :List<CountryItem> {
        return withContext(dispatcher) {
            val result = syncCountryRequest()
            getList(result)
        }
    }
}
