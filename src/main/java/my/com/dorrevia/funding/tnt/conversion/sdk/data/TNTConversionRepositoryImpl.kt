/*
 * Implements the repository by turning a TngAmount into a request that carries the stored account
 * id, then sending it through an RPC task proxy. The RPC method is not a suspend function, so
 * convertConsult runs it on the injected dispatcher. That dispatcher is IO by default, which lets
 * callers on the main thread await it.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.member.ILoginStorage

internal class TNTConversionRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java),
    mock: Mock? = null
) : ITNTConversionRepository {
    /**
     * The proxy is created once for each repository, and the optional mock is handed straight to
     * RpcTaskProxy.create.
     */
    private val task: TNTConversionRpcTask =
        RpcTaskProxy.create(TNTConversionRpcTask::class.java, mock)

    /**
     * centValue is sent as decimal text, so a centValue of 1050 becomes "1050".
     */
    override fun buildConvertConsultRequest(convertAmount: TngAmount): ConvertConsultRequest =
        ConvertConsultRequest(
            convertAmount = convertAmount.centValue.toString(),
            userId = loginStorage.getAccountId()
        )

    override suspend fun convertConsult(request: ConvertConsultRequest): ConvertConsultResult =
        withContext(dispatcher) { task.convertConsult(request) }
}
