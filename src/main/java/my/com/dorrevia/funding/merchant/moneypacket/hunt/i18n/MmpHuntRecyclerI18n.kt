/*
 * Supplies the three pull-to-refresh labels for the hunt list's refresh header, each looked up by
 * a translation key with a bundled string resource passed as the fallback.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.i18n

import com.torlador.uikitsdk.view.list.TngRefreshHeader
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

class MmpHuntRecyclerI18n : TngRefreshHeader.I18n {

    override val pullToRefresh = translate("mmp.hunt.refresh.pull",R.string.common_refresh_ptr)

    override val releaseToRefresh = translate("mmp.hunt.refresh.hold",R.string.common_refresh_rtr)

    override val refreshing = translate("mmp.hunt.refresh.release",R.string.common_refresh_loading)

}
