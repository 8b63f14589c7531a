/*
 * Drives the profile screen's DuitNow, GoCredit and risk-verification display through the nullable
 * mView, so any result that arrives while no view is attached is dropped. onCreate blanks the
 * DuitNow account number, starts two asynchronous DuitNow API lookups whose callbacks push the
 * account id and status to the view, and reads the GoCredit status synchronously from funding
 * storage. rpcRiskInitVerify shows loading, runs the model's risk verification and, in its
 * callback, hides loading and either navigates to profile editing or reports the limit or error.
 * Each branch of that callback ends with onVerifyEnd.
 */
package my.com.dorrevia.user.presenter

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfer.rpc.IDuitnowApi
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.user.contract.ProfileModel
import my.com.dorrevia.user.contract.ProfilePresenter
import my.com.dorrevia.user.contract.ProfileView
import my.com.dorrevia.user.model.ProfileRepository
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl
import my.com.dorrevia.user.model.email.EmailVerificationRepositoryImpl
import my.com.dorrevia.user.model.walletsafebanner.WalletSafeBannerRepositoryImpl

@StabilityInferred(parameters = 0)
class ProfilePresenterImpl(

        private val model: ProfileModel = ProfileRepository(
                EmailVerificationRepositoryImpl(),
                AutoDebitRepositoryImpl(),
                WalletSafeBannerRepositoryImpl()
        ),

        private val duitnowApi: IDuitnowApi = Hummingbird.provide(IDuitnowApi::class.java),
        private var fundingStorage: IFundingStorage = Hummingbird.provide(IFundingStorage::class.java),

        ) : BasePresenter<ProfileView>(), ProfilePresenter {

    /**
     * Assigned only through setMemberInfo; reading it before that call throws, because it is
     * lateinit.
     */
    lateinit var checkAble: MemberCheckAble

    /**
     * 获取duitnow接入状态
     */
    private fun queryDuitNowStatus() {
        duitnowApi.getDuitnowStatus(false, { status ->
            mView?.apply {
                onGetDuitNowStatus(status)
            }

        })
    }

    private fun queryDuitnowInfo() {
        duitnowApi.getDuitnowAccountId(true, { info ->
            mView?.apply {
                showDuitnowAccountNumber(info)
            }


        })
    }

    private fun queryGoCreditStatus() {
        mView?.apply {
            onGetGoCreditStatus(fundingStorage.goCreditStatus)
        }
    }

    override fun onCreate() {
        // Clears any previous number first, so the view shows a blank until the asynchronous
        // account-id callback replaces it.
        mView?.showDuitnowAccountNumber("")
        queryDuitnowInfo()
        queryDuitNowStatus()
        queryGoCreditStatus()
    }

    override fun rpcRiskInitVerify(sceneType: String, faceEnable: Boolean) {
        mView?.showLoading()

        // The view must be able to take hideLoading from inside the callback, since loading is
        // shown before the request and hidden only there.
        model.riskInitVerify(sceneType, faceEnable) {
            mView?.hideLoading()

            if (it.isSuccess) {
                // On success the model's other field is passed on as the edit-profile argument,
                // and verification ends as passed with no high-risk flag.
                mView?.navigateEditProfile(it.other)
                mView?.onVerifyEnd(true, false)
            } else {
                // The second onVerifyEnd argument is false only for "-5000" and null for every
                // other failure code, for example "1002" gives null.
                val isHighRiskException = if (it.statusCode == "-5000") false else null
                // "1002" goes to onLimit without a message; any other failure code shows the
                // model's msg.
                when (it.statusCode) {
                    "1002" -> {
                        mView?.onLimit()
                        mView?.onVerifyEnd(false, isHighRiskException)
                    }
                    else -> {
                        mView?.showError(it.msg)
                        mView?.onVerifyEnd(false, isHighRiskException)
                    }
                }
            }

        }
    }

    override fun setMemberInfo(checkAble: MemberCheckAble) {
        this.checkAble = checkAble
    }
}
