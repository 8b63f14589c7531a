/*
 * Fetches wallet-safe banner data over RPC, with remote config switches choosing which of two
 * flows does any work. With the banner enabled, queryWalletSafe runs when the logic-enhancement
 * switch is on and queryWalletSafeOld runs when it is off; in every other case each flow emits an
 * empty default result. Both working paths first ask for service providers of biz type
 * "INS_GENERAL" and filter them through handleServiceProviderData. They then send the chosen
 * provider's codes and the account id to either the user-policy query or the purchased-list query.
 * Every RPC call runs on the injected dispatcher.
 */
package my.com.dorrevia.user.model.walletsafebanner

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.getStringConfig
import my.com.dorrevia.common.aliservice.amcs.isWalletSafeBannerEnable
import my.com.dorrevia.common.aliservice.amcs.isWalletSafeBannerLogicEnhancement
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IWalletSafeBannerRepository
import my.com.dorrevia.user.rpc.ServiceProviderProduct
import my.com.dorrevia.user.rpc.ServiceProviderRequest
import my.com.dorrevia.user.rpc.ServiceProviderResult
import my.com.dorrevia.user.rpc.UserWalletSafePolicyRequest
import my.com.dorrevia.user.rpc.UserWalletSafePolicyResult
import my.com.dorrevia.user.rpc.WalletSafeBannerTask
import my.com.dorrevia.user.rpc.WalletSafeQueryRequest
import my.com.dorrevia.user.rpc.WalletSafeQueryResult

class WalletSafeBannerRepositoryImpl(
    private val loginStorage: ILoginStorage,
    private val mock: Mock?,
    private val dispatcher: CoroutineDispatcher
) : IWalletSafeBannerRepository {
    /**
     * One proxy, built from the constructor's mock argument, serves all three RPC methods below.
     */
    private val task: WalletSafeBannerTask =
        RpcTaskProxy.create(WalletSafeBannerTask::class.java, mock)

    /**
     * The injected path takes login storage from the component provider, passes no mock and runs
     * RPCs on Dispatchers.IO.
     */
    @Inject
    constructor() : this(provider(ILoginStorage::class.java), null, Dispatchers.IO)

    /**
     * Returns null as soon as any check fails: an unsuccessful result, a null list, no entry with
     * the configured provider code (default "BSPR00000100"), an empty bizType, provider code or
     * product list, or a status other than "ONLINE". Otherwise it returns the matched entry
     * itself, not a copy.
     */
    private fun handleServiceProviderData(serviceProviderResultList: ServiceProviderResult): ServiceProviderProduct? {
        if (!serviceProviderResultList.success) {
            return null
        }
        val serviceProviderProductList = serviceProviderResultList.serviceProviderAndProductList
            ?: return null
        val serviceProviderProduct = serviceProviderProductList.firstOrNull {
            it.serviceProviderCode == getStringConfig(
                "wallet_safe_banner_service_provider_code",
                "BSPR00000100"
            )
        }
        if (serviceProviderProduct == null) {
            return null
        }
        // The configured provider code may match any entry in the list; every later check, and
        // the returned value, use the first matching entry.
        val hasWalletSafeBannerServiceProvider = serviceProviderProductList.any {
            it.serviceProviderCode == getStringConfig(
                "wallet_safe_banner_service_provider_code",
                "BSPR00000100"
            )
        }
        if (!hasWalletSafeBannerServiceProvider) {
            return null
        }

        // 业务类型
        val bizType = serviceProviderProduct.bizType
        if (bizType.isNullOrEmpty()) {
            return null
        }
        // ServiceProvider
        val serviceProviderCode = serviceProviderProduct.serviceProviderCode
        if (serviceProviderCode.isNullOrEmpty()) {
            return null
        }
        // Product
        val productList = serviceProviderProduct.serviceProviderProductList
        if (productList.isNullOrEmpty()) {
            return null
        }
        // check 状态为上线
        if (serviceProviderProduct.serviceProviderStatus != "ONLINE") {
            return null
        }

        // 逻辑增强开关关闭时 校验并设置 productCode
        if (!isWalletSafeBannerLogicEnhancement) {
            // 配置的 productCode 存在于产品列表中时 设置为该 productCode
            val productCodeBanner = getStringConfig(
                "wallet_safe_banner_product_code",
                "BPRD0000063"
            )
            val productList = serviceProviderProduct.serviceProviderProductList
            if (productList?.any { it.productCode == productCodeBanner } == true) {
                // This writes into the matched entry in place, so the object that is returned
                // carries the configured code. For example, with the default "BPRD0000063" present
                // in the product list, productCode becomes that value; if it is absent, the
                // server's own productCode is kept.
                serviceProviderProduct.productCode = productCodeBanner
            }
            val productCode = serviceProviderProduct.productCode
            // Only the old path needs a product code, because only the purchased-list query sends
            // one. The enhanced path skips this check.
            if (productCode.isNullOrBlank()) {
                return null
            }
        }
        return serviceProviderProduct
    }

    /**
     * Returns an empty result when filtering rejects the provider data or the purchase query
     * returns null. RPC exceptions are not caught here, so they reach the catch in
     * queryWalletSafeOld.
     */
    private suspend fun queryServiceProviderAndPurchaseListOld(): WalletSafeQueryResult {
        val serviceProviderList =
            queryServiceProviderList("INS_GENERAL")
        // 数据处理
        val serviceProviderProduct =
            handleServiceProviderData(serviceProviderList)
                ?: return WalletSafeQueryResult()
        val bizType = serviceProviderProduct.bizType
        val productCode = serviceProviderProduct.productCode
        val serviceProviderCode = serviceProviderProduct.serviceProviderCode
        val accountId = loginStorage.getAccountId()
        // 查询是否购买过
        val walletSafePurchasedList =
            queryWalletSafePurchasedListOld(bizType, serviceProviderCode, productCode, accountId)
        return walletSafePurchasedList ?: WalletSafeQueryResult()
    }

    /**
     * This is the enhanced counterpart of the old query. It sends bizType, provider code and
     * account id, but no product code, and it falls back to an empty result the same way.
     */
    private suspend fun queryServiceProviderAndUserWalletSafePolicyResult(): UserWalletSafePolicyResult {
        val serviceProviderList =
            queryServiceProviderList("INS_GENERAL")
        // 数据处理
        val serviceProviderProduct =
            handleServiceProviderData(serviceProviderList)
                ?: return UserWalletSafePolicyResult()
        val bizType = serviceProviderProduct.bizType
        val serviceProviderCode = serviceProviderProduct.serviceProviderCode
        val accountId = loginStorage.getAccountId()
        val userWalletSafePolicyResult =
            queryUserWalletSafePolicy(bizType, serviceProviderCode, accountId)
        return userWalletSafePolicyResult ?: UserWalletSafePolicyResult()
    }

    suspend fun queryServiceProviderList(bizType: String): ServiceProviderResult {
        return withContext(dispatcher) {
            val request = ServiceProviderRequest()
            request.bizType = bizType
            task.serviceProvider(request)
        }
    }

    suspend fun queryUserWalletSafePolicy(
        bizType: String?,
        serviceProviderCode: String?,
        userId: String?
    ): UserWalletSafePolicyResult? {
        return withContext(dispatcher) {
            val request = UserWalletSafePolicyRequest()
            request.bizType = bizType
            request.bizServiceProviderCode = serviceProviderCode
            request.userId = userId
            task.queryUserWalletSafePolicy(request)
        }
    }

    override fun queryWalletSafe(
        ekycStatus: String,
        dob: String
    ): Flow<UserWalletSafePolicyResult> {
        return flow<UserWalletSafePolicyResult> {
            // The switches are read each time the flow is collected, not when the flow is created.
            // Because the enhancement switch is tested with opposite senses here and in
            // queryWalletSafeOld, at most one of the two flows queries the server.
            if (!isWalletSafeBannerEnable || !isWalletSafeBannerLogicEnhancement) {
                emit(UserWalletSafePolicyResult())
            } else {
                val queryServiceProviderAndUserWalletSafePolicyResult =
                    queryServiceProviderAndUserWalletSafePolicyResult()
                // dob and ekycStatus are not sent to the server. They are copied from the caller
                // onto the result, so only a result that came from the server carries them; the
                // default results emitted elsewhere do not.
                queryServiceProviderAndUserWalletSafePolicyResult.dob = dob
                queryServiceProviderAndUserWalletSafePolicyResult.ekycStatus = ekycStatus
                emit(queryServiceProviderAndUserWalletSafePolicyResult)
            }
        }.catch {
            // Any upstream exception, including a failed RPC, is replaced by one empty result, so
            // collectors never see the error. Exceptions thrown by the collector itself are not
            // caught here.
            emit(UserWalletSafePolicyResult())
        }
    }

    override fun queryWalletSafeOld(
        ekycStatus: String,
        dob: String
    ): Flow<WalletSafeQueryResult> {
        return flow<WalletSafeQueryResult> {
            // This is the inverse of the switch check in queryWalletSafe: the legacy purchase
            // query runs only with the banner enabled and the enhancement switch off.
            if (!isWalletSafeBannerEnable || isWalletSafeBannerLogicEnhancement) {
                emit(WalletSafeQueryResult())
            } else {
                val walletSafeQueryResult = queryServiceProviderAndPurchaseListOld()
                walletSafeQueryResult.dob = dob
                walletSafeQueryResult.ekycStatus = ekycStatus
                emit(walletSafeQueryResult)
            }
        }.catch {
            emit(WalletSafeQueryResult())
        }
    }

    /**
     * Unlike the other parameters, userId is non-null. The caller passes the account id from login
     * storage directly.
     */
    suspend fun queryWalletSafePurchasedListOld(
        bizType: String?,
        serviceProviderCode: String?,
        productCode: String?,
        userId: String
    ): WalletSafeQueryResult? {
        return withContext(dispatcher) {
            val request = WalletSafeQueryRequest()
            request.bizType = bizType
            request.serviceProviderCode = serviceProviderCode
            request.productCode = productCode
            request.userId = userId
            task.walletSafeQuery(request)
        }
    }
}
