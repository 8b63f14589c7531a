/*
 * Opens the business-trader opt-in info screen from any Context through the shared navigateTo
 * extension, keeping no state of its own.
 */
package my.com.dorrevia.funding.util

import android.content.Context
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoActivity

object FundingRouter {

    fun navigateToBizTrader(context: Context) {
        context.navigateTo(
            BizTraderOptInBizInfoActivity::class.java
        )
    }
}
