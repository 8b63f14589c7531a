package my.com.dorrevia.user.rpc

import my.com.dorrevia.member.MemberCheckAble

/**
 * [IMemberInfoApi.fetchEkycCallbackWithCache] with the cache rule most callers give it: a cached
 * status is used once CDD is completed (it cannot go back), otherwise the status is fetched.
 */
fun IMemberInfoApi.fetchEkycCallbackWithCacheDefaults(
    onSuccess: (memberCheckAble: MemberCheckAble) -> Unit,
    onFail: ((String?, String?) -> Unit)? = null,
) = fetchEkycCallbackWithCache(onSuccess, onFail) { it.isCddCompleted() }
