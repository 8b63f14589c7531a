/*
 * Sends money packet campaign requests over RPC on a background dispatcher, and stamps each
 * request with the signed-in account id first. Claiming a reward and creating a consult also get a
 * network handling interceptor from addNetworkHandle. It sets a package builder on the request
 * before the matching task proxy is called. Claims pass an ordered chain of processors, while the
 * consult uses the default CombinedProcessor. Querying the reward link and retrieving the
 * collection list call the task directly.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.repo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.view.network.interceptor.CombinedProcessor
import my.com.dorrevia.common.view.network.interceptor.ConnectionWeakProcessor
import my.com.dorrevia.common.view.network.interceptor.GeneralNetworkHandleInterceptor
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.common.view.network.interceptor.RateLimitProcessor
import my.com.dorrevia.common.view.network.interceptor.UnknownServerErrorProcessor
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignClaimRewardProcessor
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignQueryClaimResultDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionRequestDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignRetrieveCollectionResultDto
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.MoneyPacketCampaignTask
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultRequest
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultResult
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketRpcTask
import my.com.dorrevia.funding.moneypacket.create.data.args.From
import my.com.dorrevia.funding.moneypacket.create.data.args.SendMoneyPacketActivityArgs
import my.com.dorrevia.member.ILoginStorage

/**
 * Both dependencies come through the primary constructor, so tests can supply their own login
 * storage and dispatcher.
 */
@Singleton
public class MoneyPacketCampaignRepositoryImpl(
  private val loginStorage: ILoginStorage,
  private val dispatcher: CoroutineDispatcher
) : IMoneyPacketCampaignRepository {

  /**
   * Injection path: fetches the login storage from the component provider and runs every call on
   * Dispatchers.IO.
   */
  @Inject
  public constructor() : this(provider(ILoginStorage::class.java), Dispatchers.IO)

  /**
   * Proxy for the campaign endpoints used by claim, query and retrieve.
   */
  public val task: MoneyPacketCampaignTask = RpcTaskProxy.create(MoneyPacketCampaignTask::class.java)

  /**
   * Separate proxy for the general money packet endpoints; only createConsult uses it.
   */
  public val mpMainTask: MoneyPacketRpcTask = RpcTaskProxy.create(MoneyPacketRpcTask::class.java)

  // Attaches a network handling interceptor and optional extra package configuration to the request
  private fun <REQUEST : RpcRequest, RESULT : RpcResult> addNetworkHandle(
    request: REQUEST,
    processor: INetworkHandleProcessor<RESULT> = CombinedProcessor(),
    extraBuilder: ((RpcPackage<REQUEST, RESULT, MoneyPacketCampaignTask>) -> Unit)? = null
  ) {
    // The builder is stored on the request, not run here, so it must be set before the request is
    // passed to a task.
    request.packageBuilder = RpcRequest.PackageBuilder {
      // Unchecked cast that gives the package the generic types the interceptor and extraBuilder
      // expect.
      it as RpcPackage<REQUEST, RESULT, MoneyPacketCampaignTask>

      val interceptor : GeneralNetworkHandleInterceptor<REQUEST, RESULT, MoneyPacketCampaignTask> = GeneralNetworkHandleInterceptor(processor = processor)
      it.interceptors.add(interceptor)

      // Runs after the interceptor is added, so extra setup sees it already in the list.
      extraBuilder?.invoke(it)
    }
  }

  /**
   * The storage read and the RPC call both run on the injected dispatcher instead of the caller's
   * thread.
   */
  override suspend fun claimCampaignReward(request: CampaignClaimRequestDto): CampaignClaimResultDto = withContext(this.dispatcher) {
    // Overwrites any userId the caller set, so the request carries the signed-in account.
    request.userId = loginStorage.getAccountId()

    // Processors are passed in this order: weak connection, rate limit, claim-specific, then
    // unknown server error.
    addNetworkHandle(
      request = request, processor = CombinedProcessor(arrayOf(
        ConnectionWeakProcessor(),
        RateLimitProcessor(),
        CampaignClaimRewardProcessor(),
        UnknownServerErrorProcessor(),
      ))
    )

    return@withContext task.claimCampaignReward(request)
  }

  override suspend fun createConsult(from: From): SendMoneyPacketActivityArgs = withContext(this.dispatcher) {
    val request : MoneyPacketCreateConsultRequest = MoneyPacketCreateConsultRequest()
    request.userId = loginStorage.getAccountId()

    // Type arguments are written out because only the request is passed, so RESULT cannot be
    // inferred.
    addNetworkHandle<MoneyPacketCreateConsultRequest, MoneyPacketCreateConsultResult>(request)

    val result : MoneyPacketCreateConsultResult = mpMainTask.moneyPacketCreateConsult(request)
    // Pairs the caller's entry point with the consult result to build the send screen arguments.
    return@withContext SendMoneyPacketActivityArgs(from, result)
  }

  override suspend fun queryCampaignRewardLink(request: CampaignQueryClaimRequestDto): CampaignQueryClaimResultDto = withContext(this.dispatcher) {
    // Stamped like a claim, but no network handling interceptor is attached here.
    request.userId = loginStorage.getAccountId()

    return@withContext task.queryCampaignRewardLink(request)
  }

  override suspend fun retrieveCollectionList(request: CampaignRetrieveCollectionRequestDto): CampaignRetrieveCollectionResultDto = withContext(this.dispatcher) {
    request.userId = loginStorage.getAccountId()

    // Like the query, sent without addNetworkHandle.
    return@withContext task.retrieveCollectionList(request)
  }
}
