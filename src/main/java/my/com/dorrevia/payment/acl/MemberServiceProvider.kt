/*
 * Implements MemberService for the wallet SDK. getMemberInfo chooses a result by fetch strategy.
 * Both local strategies read the account id synchronously. The remote strategy hands a lambda to
 * fetchRemoteAuthUserInfo and reports from it. A null or other strategy yields an empty
 * MemberInfo. Results reach the caller through report, which times only remote fetches with
 * AclRmsTracker before invoking the callback.
 */
package my.com.dorrevia.payment.acl

import com.alipay.iap.android.wallet.acl.base.APIContext
import com.alipay.iap.android.wallet.acl.base.Callback
import com.alipay.iap.android.wallet.acl.member.MemberInfo
import com.alipay.iap.android.wallet.acl.member.MemberInfoResult
import com.alipay.iap.android.wallet.acl.member.MemberInfoScope
import com.alipay.iap.android.wallet.acl.member.MemberService
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage

class MemberServiceProvider : MemberService {

    /**
     * Start time of the call being reported; each call sets its own value again just before
     * reporting.
     */
    private var startTime: Long = 0

    /**
     * 获取会员信息
     */
    override fun getMemberInfo(
        strategy: MemberService.MemberInfoFetchStrategy?,
        memberInfoScope: MemberInfoScope?,
        apiContext: APIContext?,
        callback: Callback<MemberInfoResult>?
    ) {
        val callStartTime = System.currentTimeMillis()
        // startTime is shared by all calls, so the local copy lets the remote lambda restore its
        // own start: if call A starts at 1000 and call B at 1200, A's lambda resets startTime to
        // 1000 before reporting.
        startTime = callStartTime
        val result = when (strategy) {
            // Both local strategies return only the user id, with no other profile data.
            MemberService.MemberInfoFetchStrategy.LOCAL_USER_ID_ONLY,
            MemberService.MemberInfoFetchStrategy.LOCAL_CACHED -> fetchUserIdInfo()
            MemberService.MemberInfoFetchStrategy.REMOTE_FETCH -> {
                fetchRemoteAuthUserInfo {
                    startTime = callStartTime
                    report(strategy, it, callback)
                }
                // Returning here keeps report from running twice; the remote lambda calls it
                // instead.
                return
            }
            else -> {
                MemberInfoResult(MemberInfo())
            }
        }
        report(strategy, result, callback)
    }

    private fun report(
        strategy: MemberService.MemberInfoFetchStrategy?,
        result: MemberInfoResult,
        callback: Callback<MemberInfoResult>?
    ) {
        // Only remote fetches are tracked, with status "F" on error and "T" otherwise; e.g. a
        // start at 1000 and a report at 1380 upload duration "380".
        if (strategy == MemberService.MemberInfoFetchStrategy.REMOTE_FETCH) {
            AclRmsTracker.getMemberService(
                (System.currentTimeMillis() - startTime).toValidString(), strategy.name,
                if (result.isHasError) "F" else "T"
            )
        }

        // The result is delivered after tracking.
        if (null != callback) {
            callback.result(result)
        }
    }

    private fun fetchUserIdInfo(): MemberInfoResult {
        val memberInfo = MemberInfo()
        // Only userId is filled from the stored account id; the other MemberInfo fields keep their
        // defaults.
        memberInfo.userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId()
        return MemberInfoResult(memberInfo)
    }

}
