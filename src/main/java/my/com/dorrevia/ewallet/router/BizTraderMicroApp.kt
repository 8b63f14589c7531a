package my.com.dorrevia.ewallet.router

import android.app.Activity

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.view.contingency.navigateToCommonContingencyActivity
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfers.pages.biztraders.amcs.BizTraderAmcs
import my.com.dorrevia.funding.transfers.pages.receive.banner.P2pSellerContingencyManager
import my.com.dorrevia.funding.transfers.pages.receive.banner.ReceiveBannerConfigFactory
import my.com.dorrevia.funding.util.FundingRouter
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage

/**
 * Router entry for the seller flow; a remote banner config, when enabled, takes over the click
 * entirely and skips the eligibility checks.
 */
class BizTraderMicroApp : BaseMicroAppImp() {

    override fun launch(activity: Activity?, list: MutableList<String>, params: MutableMap<String, String>) {
        // Fewer than two path segments means the route is incomplete, so nothing is launched.
        if (list.size < 2) return

        val config = ReceiveBannerConfigFactory.createConfig("KEY_P2P_SELLER")

        if (config.enable()) {
            config.clickAction?.let {
                val activityContext = activity ?: TopActivityProvider.getInstance().current
                // With no activity passed and no current top activity, this throws rather than
                // invoking the action without a context.
                it.invoke(activityContext!!)
            }
        } else {
            val activityContext = activity ?: ClientHelper.client.context
            // All five checks must pass to open the seller page; failing any one shows the
            // contingency screen instead.
            if (BizTraderAmcs.isBizTraderEnabled() && isEkycCompleted() && isMalaysian() && isMalaysiaMobileCountryCode() && notOptInBizTrader()) {
                FundingRouter.navigateToBizTrader(activityContext)
            } else {
                navigateToCommonContingencyActivity(
                    activityContext,
                    P2pSellerContingencyManager()
                )
            }
        }
    }

    @VisibleForTesting
    fun isEkycCompleted() =
        Hummingbird.provide(IMemberInfoStorage::class.java).getMemberCheckAbleFromCache().isEkycCompleted()

    @VisibleForTesting
    fun isMalaysian() =
        Hummingbird.provide(IPersonalInfoStorage::class.java)
            .getNationality() == "MYS"

    @VisibleForTesting
    fun isMalaysiaMobileCountryCode(): Boolean {
        // Compared against "60" with no plus sign, so a stored "+60" would fail this check.
        return Hummingbird.provide(IMobileInfoStorage::class.java)
            .queryCountryCode() == "60"
    }

    @VisibleForTesting
    fun notOptInBizTrader(): Boolean {
        return !Hummingbird.provide(IFundingStorage::class.java).isBizTraderOptIn()
    }
}
