/*
 * Fetches the user's tier over RPC and maps tier and eKYC state to a badge drawable.
 * getUserTierExecutor builds the request, optionally with a cache that accepts a stored response
 * only when it succeeded with tier info and non-empty tier products. preHandleTierResult turns the
 * response into a UserTierCheckAbleImpl and writes it to the member info storage when the response
 * came from a non-cached call. The callback and blocking fetch methods share these two helpers and
 * report a missing tier as status "-6000".
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.cache.ICacheInterface
import androidx.annotation.DrawableRes
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserTierCheckAbleImpl
import my.com.dorrevia.member.UserTierCheckable
import my.com.dorrevia.user.R
import my.com.dorrevia.user.rpc.UserTierResult
import my.com.dorrevia.user.rpc.UserTierTask

/**
 * User tier info repository
 */
class UserTierRepository(private val userInfoStorage: IMemberInfoStorage = provider()) : IUserTierRepository {

    private fun getUserTierExecutor(useCache: Boolean): RpcExecutor<RpcRequest, UserTierResult, UserTierTask> {
        val rp = RpcPackage(RpcRequest(), UserTierResult::class.java, UserTierTask::class.java)
        if (useCache) {
            rp.addCache(CacheConfig().apply {
                cacheInterface = ICacheInterface { _, response ->
                    val result = fromJson(response, UserTierResult::class.java)
                    // cached response is usable only with tier info and tier products
                    result.success && result.userTiersInfo != null && !result.tierProducts.isNullOrEmpty()
                }
            })
        }
        // The invoker is set only when the package has none yet; findMethod looks up the
        // UserTierTask method that takes an RpcRequest and returns a UserTierResult, and `!!`
        // throws at call time if no such method is found.
        if (!rp.invokerInitialized) {
            val method = findMethod(UserTierTask::class.java, UserTierResult::class.java, RpcRequest::class.java)
            // call the task's request method reflectively
            rp.invoker = { service, request -> method!!.invoke(service, request) as UserTierResult }
        }
        return RpcExpress.pack(rp)
    }

    /**
     * Returns null when the response has no userTiersInfo. Only non-cached results are saved, so a
     * cached response never overwrites the stored tier.
     */
    private fun preHandleTierResult(useCache: Boolean, result: UserTierResult): UserTierCheckAbleImpl? {
        val tierCheckAble = result.userTiersInfo?.run {
            UserTierCheckAbleImpl(userTier, tieringRisk)
        }
        if (tierCheckAble != null) {
            if (!useCache) {
                // save tier to storage
                userInfoStorage.saveUserTier(tierCheckAble)
            }
        }
        return tierCheckAble
    }

    /**
     * With no tierCheckable, it falls back to the cached member and that member's own eKYC flag.
     * If the eKYC flag is still null, it compares the stored eKYC status with "COMPLETED".
     * Example: with no current tier, isEkycComplete null and a stored status of "COMPLETED", it
     * returns customEkycIconId, or the shield when that is null.
     */
    override fun getTierIcon(tierCheckable: UserTierCheckable?, isEkycComplete: Boolean?, @DrawableRes customEkycIconId: Int?): Int? {
        val ekycResIcon = customEkycIconId ?: R.drawable.user_ic_ekyc_shield
        val (userTierChecker, isComplete) = tierCheckable?.run {
            this to isEkycComplete
        } ?: userInfoStorage.getMemberCheckAbleFromCache().run {
            this to isEkycCompleted()
        }
        val eKycSuccess = isComplete ?: (userInfoStorage.getEkycStatus() == "COMPLETED")
        return when {
            userTierChecker.isLiteUser() -> R.drawable.user_profile_badges_lite
            userTierChecker.isProUser() -> R.drawable.user_profile_badges_pro
            userTierChecker.isPremiumUser() -> R.drawable.user_profile_badges_premium
            userTierChecker.isPremiumPlusUser() -> R.drawable.user_profile_badges_premium
            // A tier that matches none of the known levels yields no icon, even when eKYC is
            // complete.
            !userTierChecker.getCurrentTier().isNullOrEmpty() -> null
            eKycSuccess -> ekycResIcon
            // no tier and eKYC not completed, so no icon is returned
            else -> null
        }
    }

    /**
     * Passes the member's own eKYC flag. A null member makes the other overload fall back to the
     * cached member and the stored eKYC status.
     */
    override fun getTierIcon(memberCheckAble: MemberCheckAble?): Int? {
        return getTierIcon(memberCheckAble, memberCheckAble?.isEkycCompleted())
    }

    /**
     * When useCache is set and the stored member has a non-empty tier, it answers without a
     * network call. Otherwise it always fetches with useCache = false, so the fresh tier is also
     * saved to storage; the tier products string is dropped.
     */
    override fun getUserTierCheckable(useCache: Boolean, onSuccess: (UserTierCheckable) -> Unit, onFailure: ((String?, String?) -> Unit)?) {
        if (useCache) {
            val cache = userInfoStorage.getMemberCheckAbleFromCache()
            if (!cache.getCurrentTier().isNullOrEmpty()) {
                onSuccess(cache)
                return
            }
        }
        getUserTierWithTierProducts(false, { userTierCheckable, _ ->
            onSuccess(userTierCheckable)
        }, onFailure)
    }

    /**
     * Success needs both converted tier info and non-null products; anything else reports "-6000"
     * with a null message. RPC errors pass their status and message through, and with a null
     * onFailure, failures are silently ignored.
     */
    override fun getUserTierWithTierProducts(useCache: Boolean, onSuccess: (UserTierCheckable, String) -> Unit, onFailure: ((String?, String?) -> Unit)?) {
        getUserTierExecutor(useCache).enqueue(object : RpcListener<UserTierResult> {
            override fun onSuccess(result: UserTierResult) {
                val info = preHandleTierResult(useCache, result)
                val products = result.tierProducts
                if (info != null && products != null) {
                    onSuccess(info, products)
                    return
                }
                onFailure?.invoke("-6000", null)
            }

            override fun onFailure(cause: RpcApiException) {
                onFailure?.invoke(cause.status, cause.message)
            }
        })
    }

    /**
     * Runs the request synchronously through execute(). It throws RpcApiException "-6000" only
     * when the converted tier is null; the products field is not consulted here.
     */
    override fun getUserTierWithProductsAsync(useCache: Boolean): UserTierCheckAbleImpl {
        val checkAble = getUserTierExecutor(useCache).execute().run {
            preHandleTierResult(useCache, this)
        }
        if (checkAble == null) {
            throw RpcApiException("-6000", "tier info or tier products is null")
        } else {
            return checkAble
        }
    }
}
