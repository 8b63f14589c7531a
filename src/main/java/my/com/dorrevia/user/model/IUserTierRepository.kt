/*
 * Declares how the user's tier is fetched and shown. Tier data comes with or without tier
 * products, either through success and failure callbacks or as a blocking call that throws
 * RpcApiException. The cache is used only when useCache is true. getTierIcon maps tier data to a
 * drawable id, and may return null.
 */
package my.com.dorrevia.user.model

import androidx.annotation.DrawableRes
import my.com.dorrevia.common.component.ISingleton
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserTierCheckAbleImpl
import my.com.dorrevia.member.UserTierCheckable

/**
 * Extends ISingleton, whereas the verification executors here extend IPrototype.
 */
interface IUserTierRepository : ISingleton {
    /**
     * onSuccess defaults to a no-op and onFailure to null, so a call may pass only useCache.
     */
    fun getUserTierWithTierProducts(
        useCache: Boolean,
        /**
         * @param memberCheckAble 返回用户tier对象
         * @param faceImgUrl 人脸信息
         */
        onSuccess: (memberCheckAble: UserTierCheckable, faceImgUrl: String) -> Unit = { _, _ -> },
        onFailure: ((resultCode: String?, resultMsg: String?) -> Unit)? = null
    )

    /**
     * 仅TierItem数据
     */
    fun getUserTierCheckable(
        useCache: Boolean,
        onSuccess: (UserTierCheckable) -> Unit,
        onFailure: ((resultCode: String?, resultMsg: String?) -> Unit)? = null
    )

    /**
     * 同步获取用户tier及tier产品数据，失败时抛出RpcApiException
     */
    @Throws(RpcApiException::class)
    fun getUserTierWithProductsAsync(useCache: Boolean): UserTierCheckAbleImpl

    /**
     * Every parameter of both overloads has a default, so Kotlin can choose one only when the
     * caller passes a typed or named argument. A bare call with no arguments, or with a plain
     * null, is ambiguous.
     */
    fun getTierIcon(memberCheckAble: MemberCheckAble? = null): Int?

    fun getTierIcon(
        tierCheckable: UserTierCheckable? = null,
        isEkycComplete: Boolean? = null,
        @DrawableRes customEkycIconId: Int? = null
    ): Int?
}

/**
 * The user's tier, from the cache when allowed; the failure is optional for callers that only act
 * on a tier.
 */
fun IUserTierRepository.fetchUserTier(
    useCache: Boolean,
    onSuccess: (UserTierCheckable) -> Unit,
    onFailure: ((resultCode: String?, resultMsg: String?) -> Unit)? = null
) = getUserTierCheckable(useCache, onSuccess, onFailure)
