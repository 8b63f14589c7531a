/*
 * Binds each merchant money packet record to one row of the newer list layout and reports a tapped
 * row to the caller through the callback. It follows the older adapter's steps for progress, name,
 * time and distance. Instead of claim text, it shows category and business description lines that
 * collapse when empty. Each bind reads only the current item, with remaining time and distance
 * written by a per-bind MmpHuntViewHelper.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.adapter

import android.view.View.GONE
import android.view.View.VISIBLE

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

class MmpHuntMerchantNewAdapter(
  private val onReqItemClicked: (merchantInfo: MmpHuntGeoResult.MerchantMoneyPacketInfo) -> Unit,
  private val i18n: MmpHuntAdapterI18n
) : BaseQuickAdapter<MerchantMoneyPacketInfo, BaseViewHolder>(
  R.layout.fund_mmp_hunt_merchant_new_record
) {

  /**
   * Null, empty or whitespace text hides the view. The text is still assigned, so a recycled row
   * never keeps the previous item's value.
   */
  fun setText(view: FontTextView, info: String?) {
    view.visibility = if (info.isNullOrBlank()) GONE else VISIBLE
    view.text = info
  }

  override fun convert(holder: BaseViewHolder, item: MerchantMoneyPacketInfo) {
    val pb = holder.itemView.findViewById<MmpCircularProgressView>(R.id.progress_mmp)
    val ftvMerchantName = holder.itemView.findViewById<FontTextView>(R.id.ftv_merchant_name)
    val ftvMmpDuration = holder.itemView.findViewById<FontTextView>(R.id.ftv_mmp_duration)
    val ftvMerchantRange = holder.itemView.findViewById<FontTextView>(R.id.ftv_mmp_range)
    val ftvCategory = holder.itemView.findViewById<FontTextView>(R.id.ftv_category)
    val ftvBizDesc = holder.itemView.findViewById<FontTextView>(R.id.ftv_biz_desc)
    // Only the four end statuses below set the flag; any other status, or null, leaves it false.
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
    // A non-null outlet name is used even if blank; the merchant name is shown only when the
    // outlet name is null.
    ftvMerchantName.text = item.outletName ?: item.merchantName

    // A record without a category collapses that line instead of leaving an empty gap.
    setText(ftvCategory, item.bnmMerchantCategory)

    setText(ftvBizDesc, item.businessDesc)

    // A fresh helper per bind keeps the time and distance text tied to this item.
    val viewHelper = MmpHuntViewHelper(i18n, context, item)
    viewHelper.setRemainingTime(ftvMmpDuration)
    viewHelper.setDistance(ftvMerchantRange)
    // The listener is rebound each time, so taps on recycled rows pass the current item.
    holder.itemView.onThrottleClick {
      onReqItemClicked(item)
    }
  }
}
