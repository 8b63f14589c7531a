/*
 * Declares member and eKYC lookups in two styles: callback methods that hand over a
 * MemberCheckAble on success or two nullable strings on failure, and suspend methods that return a
 * nullable result.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.member.MemberCheckAble

interface IMemberInfoApi : IPrototype {

    fun queryMemberInfo(
        onSuccess: (memberCheckAble: MemberCheckAble) -> Unit,
        onFail: ((String?, String?) -> Unit)? = null
    )

    fun fetchEkycCallback(
        onSuccess: (memberCheckAble: MemberCheckAble) -> Unit,
        onFail: ((String?, String?) -> Unit)? = null,
    )

    /**
     * shouldUseCache is given a MemberCheckAble and returns whether that value may be used, and
     * onFail defaults to null. The suspend variant's predicate defaults to always true.
     */
    fun fetchEkycCallbackWithCache(
        onSuccess: (memberCheckAble: MemberCheckAble) -> Unit,
        onFail: ((String?, String?) -> Unit)? = null,
        shouldUseCache: (MemberCheckAble) -> Boolean,
    )

    suspend fun fetchEkyc(): MemberCheckAble?

    suspend fun fetchEkycHomePage(): Boolean?

    suspend fun fetchEkycWithCache(shouldUseCache: (memberCheckAble: MemberCheckAble) -> Boolean = { true }): MemberCheckAble?

}
