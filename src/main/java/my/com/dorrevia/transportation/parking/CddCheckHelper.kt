package my.com.dorrevia.transportation.parking

import android.app.Activity
import app.urls.CdpActionType
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.fetchEkycCallbackWithCacheDefaults

/**
 * The LPR deeplink's gate: the LPR screen opens once the member's CDD is completed; otherwise the
 * CDD page (additional info) opens. When the status can't be fetched, the cached one decides.
 */
object CddCheckHelper {

    fun navigateWithCddCheck(navigator: IParkingNavigator, activity: Activity) {
        val onStatus = { member: MemberCheckAble ->
            if (member.isCddCompleted()) {
                navigator.navigateToLpr(activity)
            } else {
                WebViewMicroApp.splicingContainerTitleColorParameters(activity, CdpActionType.additionInfoUrl)
            }
        }
        Hummingbird.provide(IMemberInfoApi::class.java).fetchEkycCallbackWithCacheDefaults(onStatus, { _, _ ->
            onStatus(Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache())
        })
    }
}
