/*
 * Binds each merchant money packet record to one row of the older list layout and reports a tapped
 * row to the caller through the callback. For every bind, the adapter looks up the row's views and
 * marks four end statuses for the progress view. It fills in the name and claim text itself, and a
 * fresh MmpHuntViewHelper writes the remaining time and distance. No state is shared between rows,
 * so each bind depends only on the current item and the localized strings passed in.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torlador.uikitsdk.view.FontTextView

import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.merchant.moneypacket.hunt.MmpHuntAdapterI18n
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc.MmpHuntGeoResult.MerchantMoneyPacketInfo
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.MmpCircularProgressView
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus.Cancelled
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus.Completed
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus.Expired
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.viewmodel.MerchantMoneyPacketStatus.Failed

/**
 * Customize the adapter of MMP list
 */
class MmpHuntMerchantAdapter(
  private val onReqItemClicked: (merchantInfo: MmpHuntGeoResult.MerchantMoneyPacketInfo) -> Unit,
  // Localized strings used by the list items
  private val i18n: MmpHuntAdapterI18n
) : BaseQuickAdapter<MerchantMoneyPacketInfo, BaseViewHolder>(R.layout.fund_mmp_hunt_merchant_record) {
  @SuppressLint("SetTextI18n")
  override fun convert(holder: BaseViewHolder, item: MerchantMoneyPacketInfo) {
    val pb = holder.itemView.findViewById<MmpCircularProgressView>(R.id.progress_mmp)
    val ftvMerchantName = holder.itemView.findViewById<FontTextView>(R.id.ftv_merchant_name)
    val ftvMmpDuration = holder.itemView.findViewById<FontTextView>(R.id.ftv_mmp_duration)
    val ftvMerchantRange = holder.itemView.findViewById<FontTextView>(R.id.ftv_merchant_range)
    val ftvMmpDescription = holder.itemView.findViewById<FontTextView>(R.id.ftv_mmp_description)
    // Stays false for any status not matched below, including a null status.
    var applyColor = false
    when (item.merchantMoneyPacketStatus) {
      Completed.value -> {
        applyColor = true
      }

      Cancelled.value -> {
        applyColor = true
      }

      Failed.value -> {
        applyColor = true
      }

      Expired.value -> {
        applyColor = true
      }
    }
    // Claimed and total counts are passed through as they are, even when null.
    pb.setMmpProgress(item.claimedQuantity, item.totalQuantity, applyColor)
    // The outlet name wins whenever it is non-null, even if blank; the merchant name is used only
    // when it is null.
    ftvMerchantName.text = item.outletName ?: item.merchantName
    // The helper is built per bind from the current item, so a recycled row never shows another
    // record's time or distance.
    val viewHelper = MmpHuntViewHelper(i18n, context, item)
    viewHelper.setRemainingTime(ftvMmpDuration)
    viewHelper.setDistance(ftvMerchantRange)
    // Null counts become 0: 3 claimed of 5 shows available, while 5 of 5 or null of null (0 < 0 is
    // false) shows fully claimed.
    ftvMmpDescription.text =
      if ((item.claimedQuantity?.toInt() ?: 0) < (item.totalQuantity?.toInt()
          ?: 0)
      ) i18n.mmpHuntMerchantAvailable
      else i18n.mmpHuntMerchantFullyClaimed
    // The listener is replaced on every bind, so a recycled row reports its current item.
    holder.itemView.onThrottleClick {
      onReqItemClicked(item)
    }
  }
}
