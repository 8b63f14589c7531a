/*
 * Builds the profile row tagged Reset SQ and, on a tap, runs a risk sync before routing to the
 * reset screen. verifyByUap builds a RiskSyncRequest from the stored country code and mobile
 * number and enqueues it through UapVerifyExecutor. On success it passes the result's securityId
 * and eventLinkId to UserRouter. On failure the status chooses a limit dialog, a titled rejection
 * card, a contingency screen or a plain toast.
 */
package my.com.dorrevia.user.model.profileitem

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.common.view.contingency.HighRiskTransactionContingencyManager
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.user.R
import my.com.dorrevia.user.model.ProfileItem
import my.com.dorrevia.user.model.ProfileRightTextItem
import my.com.dorrevia.user.model.UapVerifyExecutor
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.multilang.RiskRejectMultiLangProvider
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.rpc.RiskSyncRequest

class ChangeSecurityQuestionManager(
    notifyLiveData: MutableLiveData<Int>,
    private val executor: UapVerifyExecutor = UapVerifyExecutor(),
    private val storage: UserInfoStorage = UserInfoStorage(),
) : AbsProfileItemManager(notifyLiveData) {

    override val cdpTag = "Reset SQ"

    override fun initItem(): ProfileItem {
        return ProfileRightTextItem(
            ProfileItem.Key.CHANGE_SQ,
            R.drawable.user_profile_change_sq,
            I18n("settings.item.reset.sq", R.string.profile_reset_sq),
            rightTextColorId = my.com.dorrevia.common.R.color.tngd_FF3B30
        )
    }

    override fun onClick(activity: BaseActivity) {
        updateCdpClick(true)
        tracker.onChangeSQClick()
        verifyByUap(activity)
    }

    private fun verifyByUap(base: BaseActivity) {
        // Loading is shown here and again in onStart; onFinish is the only place that hides it.
        base.showLoading()
        val mobileInfo = storage.mobileInfo
        val request = RiskSyncRequest.getRequestByForgetSqa(
            mobileInfo.queryCountryCode(),
            mobileInfo.queryMobileNumber()
        )
        // riskSync may return null, in which case ?. skips enqueue and no listener callback runs.
        executor.riskSync(request)?.enqueue(object : OpMpListener<OpMpResult> {
            override fun onStart() {
                base.showLoading()
            }

            override fun onSuccess(result: OpMpResult) {
                UserRouter.navigateToSqResetByForgotSqa(base, result.securityId, result.eventLinkId)
            }

            override fun onFailure(e: OpMpException) {
                // Status strings are matched exactly. Any status not listed falls to the else
                // branch and shows e.defaultMsg.
                when (e.status) {
                    "1002" -> base.showLimitDialog()
                    "RJ" -> with(RiskRejectMultiLangProvider()) {
                        base.showToastWithTitleCard(riskRJTitle, riskRJContent)
                    }
                    "-5000" -> {
                        // For "-5000", the contingency screen opens only when
                        // HighRiskTransactionAmcsCenter reports change-SQA open. It is launched
                        // from the client's context rather than from base. Otherwise e.message is
                        // toasted, with toValidString guarding null.
                        if (HighRiskTransactionAmcsCenter.isChangeSqaOpen()) {
                            ClientHelper.getClient().context
                                .navigateToCommonContingencyActivity(HighRiskTransactionContingencyManager())
                        } else {
                            base.showToast(e.message.toValidString())
                        }
                    }
                    else -> base.showToast(e.defaultMsg)
                }
            }

            // Hides the loading shown at the top of verifyByUap and in onStart.
            override fun onFinish() {
                base.hideLoading()
            }

        })
    }

}
