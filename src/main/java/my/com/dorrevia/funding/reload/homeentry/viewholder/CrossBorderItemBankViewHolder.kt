/*
 * Binds one bank entry in a dialog list and opens its link when tapped. An entry whose status is
 * true is fully opaque and gets a throttled click, which tracks the tap and then opens bankUrl.
 * Any other status dims the row to half opacity and clears its click listener. A successful open
 * closes the dialog through the dismissDialog callback. The logo comes from iconUrl when that is
 * set, otherwise from iconRes.
 */
package my.com.dorrevia.funding.reload.homeentry.viewholder

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.router.InAppWebUrlAmcsCenter
import my.com.dorrevia.common.router.InAppWebUrlForceType
import my.com.dorrevia.common.router.InAppWebUrlRedirectorImpl
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogDuitnowReloadItemBinding
import my.com.dorrevia.funding.reload.homeentry.bank.model.DuitNowBankListModel

/**
 * Opacity for tappable rows; ALPHA_DISABLE dims the rest.
 */
private const val ALPHA_ENABLE = 1f

private const val ALPHA_DISABLE = 0.5f

class CrossBorderItemBankViewHolder(
    private val binding: FundDialogDuitnowReloadItemBinding,
    private val dismissDialog: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val commonProvider  = CommonMultiLangProvider()
    /**
     * Sends two events for each tap. The first is an spm click carrying the partner name. The
     * second is a click push whose map is fixed except for internationalPartners.
     */
    private fun onItemClickTrack(name: String) {
        EventTrack.spmClick(
            EventReportItem(
                this,
                "TNGAPP.RELOAD.INTERNATIONAL_RELOAD_MOBILE_NUMBER_PARTNER_DRAWER.OVERSEA_PARTNERS",
                null,
                mapOf("partnerName" to name)
            )
        )
        val map = HashMap<String, String>()
        map["appModule"] = "reloadEwallet"
        map["pageView"] = "internationalReloadMobileNoPartnersDrawer"
        map["clickType"] = "button"
        map["clickName"] = "showPrefferedBank"
        map["internationalPartners"] = name
        CleverTapTracker.push("click", map)
    }

    fun bind(item: DuitNowBankListModel) {
        binding.tvBankName.text = item.name

        // A null status counts as disabled. Both branches set every alpha and the click handling
        // because holders are recycled; otherwise a row could keep a previous entry's opacity or
        // tap action.
        if (item.status == true) {
            binding.ivBankLogo.alpha = ALPHA_ENABLE
            binding.tvBankName.alpha = ALPHA_ENABLE
            binding.ivRight.alpha = ALPHA_ENABLE

            ViewUtils.onThrottleClick(binding.root) {
                val bankUrl = item.bankUrl
                // A null bankUrl makes the tap do nothing: no tracking, no navigation, and the
                // dialog stays open.
                if(bankUrl != null) {
                    onItemClickTrack(item.name!!)
                    // With the external-browser switch on, the URL goes to the redirector without
                    // a blank check, and the dialog is dismissed. With the switch off, a blank URL
                    // is ignored.
                    if (InAppWebUrlAmcsCenter.isInAppExternalBrowserOn()) {
                        InAppWebUrlRedirectorImpl.openWebUrl(
                            binding.root.context,
                            bankUrl,
                            InAppWebUrlForceType.EXTERNAL
                        )
                        dismissDialog.invoke()
                    } else if (!bankUrl.isBlank()) {
                        // Dismissal comes after startActivity. If no activity can handle the link,
                        // the exception skips the dismissal, a toast is shown and the dialog stays
                        // open.
                        try {
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(bankUrl)
                            )
                            binding.root.context.startActivity(intent)
                            dismissDialog.invoke()
                        } catch (e: Exception) {
                            Toast.makeText(
                                binding.root.context,
                                commonProvider.browserNotFound,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else {
            binding.ivBankLogo.alpha = ALPHA_DISABLE
            binding.tvBankName.alpha = ALPHA_DISABLE
            binding.ivRight.alpha = ALPHA_DISABLE
            binding.root.setOnClickListener(null)
        }

        if (!item.iconUrl.isNullOrBlank()) {
            ImageLoader.load(binding.root.context, item.iconUrl)
                .placeholder(R.drawable.fund_rtp_bank_icon_default)
                .error(R.drawable.fund_rtp_bank_icon_default).into(binding.ivBankLogo)
        } else {
            ImageLoader.load(binding.root.context, item.iconRes ?: 0)
                .placeholder(R.drawable.fund_rtp_bank_icon_default)
                .error(R.drawable.fund_rtp_bank_icon_default).into(binding.ivBankLogo)
        }
    }
}
