/*
 * Builds the change-mobile-number row of the profile screen and handles a tap on it. A click is
 * first recorded through updateCdpClick and the tracker. Then the
 * changeMobileNumberContingency0806 flag decides the path: either ChangeMobileNumberFlow runs the
 * whole check, or the local checkAuthProductToChangePhone runs it. The local path verifies the
 * user with UapVerifyExecutor.riskInitVerify. On success it routes to the change-phone screen with
 * the session, login, verified-id and mobile data read from the storages.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.changeMobileNumberContingency0806
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.isNetConnected
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.ChangeMobileNumberFlow
import my.com.dorrevia.user.R
import my.com.dorrevia.user.config.UserEventTrack
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.model.UapVerifyExecutor
import my.com.dorrevia.user.router.UserRouter

/**
 * The default checkFlow is built from the executor and memberStorage declared before it, so these
 * parameters must keep this order. Injecting only checkFlow leaves the local path on the default
 * executor.
 */
class ChangeMobileNumberManager(
    notifyLiveData: MutableLiveData<Int>,
    private val executor: UapVerifyExecutor = UapVerifyExecutor(),
    private val memberStorage: IMemberInfoStorage = provider(IMemberInfoStorage::class.java),
    private val checkFlow: ChangeMobileNumberFlow = ChangeMobileNumberFlow(memberStorage, executor)
) : AbsProfileItemManager(notifyLiveData) {

    override val cdpTag = "Change Mobile"

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.CHANGE_MOBILE_NUMBER,
            R.drawable.user_profile_change_mobile_number,
            I18n("settings.item.change.mobilenumber", R.string.profile_change_phone),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        )
    }

    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onChangeMobileNumberClick()

        // When the flag is false the flow object does the check; when it is true the local method
        // below runs instead.
        if (!changeMobileNumberContingency0806) {
            checkFlow.checkAuthProductToChangePhone(activity)
        } else checkAuthProductToChangePhone(activity)
    }

    /**
     * If DrabelioAmcsCenter reports change-phone open, face verification starts only when a
     * network connection exists; otherwise a weak-connection toast shows. When it is closed, the
     * user goes to UserRouter.navigateToSqVerifyByChangePhone.
     */
    fun checkAuthProductToChangePhone(base: BaseActivity) {

        if (DrabelioAmcsCenter.isChangePhoneNoOpen()) {
            if (base.isNetConnected())
                startFaceVerify(base)
            else base.showToast(CommonMultiLangProvider().connectionWeakMsg)
        } else UserRouter.navigateToSqVerifyByChangePhone(base)

    }

    private fun startFaceVerify(base: BaseActivity) {
        // Returns before showing loading UI when the activity is already finishing or destroyed.
        if (base.isFinishing || base.isDestroyed) return
        base.showLoading()
        // Whether face is enabled is read from the cached member check data, not fetched fresh. On
        // success the callback's verifiedId, through toValidString, becomes securityId for the
        // change-phone route.
        executor.riskInitVerify("CHANGE_MOBILE_NUMBER",
            memberStorage.getMemberCheckAbleFromCache().isFaceEnable(), success = {
                base.hideLoading()
                val storage = Hummingbird.provide(ILoginStorage::class.java)
                val mobileInfo = provider(IMobileInfoStorage::class.java)

                UserEventTrack.setNumberEntryChangeMobile()

                UserRouter.navigateToChangePhone(
                    base,
                    sessionId = storage.getSessionId(),
                    loginId = storage.getLoginId(),
                    securityId = it.verifiedId.toValidString(),
                    mobileNumber = mobileInfo.mobileInfo.queryMobileNumber(),
                    countryCode = mobileInfo.mobileInfo.queryCountryCode(),
                )
            }, fail = fail@{ code, msg ->
                base.hideLoading()
                // Code "1002" shows the limit dialog and skips the toast entirely.
                if (code == "1002") {
                    base.showLimitDialog()
                    return@fail
                }
                // A non-empty msg is shown as it is. An empty msg becomes requestNotSuccess,
                // except with code "1003", where the empty msg is kept.
                base.showToast(msg.ifEmpty {
                    if (code == "1003") msg else CommonMultiLangProvider().requestNotSuccess
                })
            })
    }

}
