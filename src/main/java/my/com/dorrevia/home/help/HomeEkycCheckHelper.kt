/*
 * Guards opening a URI behind the member's eKYC and CDD state. acquireEKYC shows loading, fetches
 * the check state through IMemberInfoApi, then hands it to checkEkycStatus. That step shows the
 * eKYC dialog, shows the CDD dialog or dispatches the URI. Error code "1002" shows the limit
 * dialog instead. Any other error falls back to the cached member state. The default loading
 * controller registers its DialogController as an observer of the activity lifecycle.
 */
package my.com.dorrevia.home.help

import androidx.activity.ComponentActivity
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.dialogs.LimitDialogProvider
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.view.DialogController
import my.com.dorrevia.common.view.DialogHelperLoadingCreator
import my.com.dorrevia.common.view.ILoadingController
import my.com.dorrevia.common.view.LoadingController
import my.com.dorrevia.member.CddCheckAble
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.rpc.IMemberInfoApi

internal class HomeEkycCheckHelper(val activity: ComponentActivity,
                                   private val loadingController: ILoadingController =
                                           LoadingController(activity,
                                                   DialogController().also { activity.lifecycle.addObserver(it) },
                                                   DialogHelperLoadingCreator())) {

    fun acquireEKYC(uri: String) {
        loadingController.showLoading()
        // On success the dialog or navigation starts before loading is hidden; on error loading is
        // hidden first.
        Hummingbird.provide(IMemberInfoApi::class.java).fetchEkycCallbackWithCache({ checkAble: MemberCheckAble ->
            checkEkycStatus(checkAble, uri)
            loadingController.hideLoading()
        }, { errorCode, _ ->
            loadingController.hideLoading()
            if ("1002" == errorCode) {
                LimitDialogProvider.showLimit(activity)
            } else {
                checkEkycStatus(Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache(), uri)
            }
        }, { it.isCddCompleted() })
    }

    @VisibleForTesting
    fun checkEkycStatus(checkAbleCache: CddCheckAble, uri: String) {
        // eKYC is checked before CDD, so the CDD dialog can only appear once eKYC is complete; the
        // URI is dispatched only when both are complete.
        if (!checkAbleCache.isEkycCompleted()) {
            HomeEkycDialogHelper.showEKYCDialog(activity, checkAbleCache)
        } else {
            if (!checkAbleCache.isCddCompleted()) {
                HomeEkycDialogHelper.showEKYCCDDDialog(activity)
            } else {
                URIDispatcherImp.dispatchURI(activity, uri)
            }
        }
    }


}
