/*
 * Prepares funding channels for display as bank items. process keeps only entries whose
 * payToolType is NET_BANKING, unless filterPayToolType is false, and fills in each kept entry's
 * disabled flag, name and icon from one of two lazily loaded native bank maps, picked by
 * ChannelType. Entries are changed in place and the same instances go into the new list, so
 * callers also see the changes through the input list.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.model

import javax.inject.Inject

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.model.FundChannels

class OnlineBankingChannelProcessor @Inject constructor() {

  private val nativeModelMapFpx by lazy {
    NativeBankModel.getNativeModelMapFpx()
  }
  private val nativeModelMapRtp by lazy {
    NativeBankModel.getNativeModelMapRtp()
  }

  sealed class ChannelType(val indicator: String) {
    object Fpx : ChannelType("FPX")
    object Rtp : ChannelType("RTP")
  }

  private fun processFpx(channel: FundChannels) {
    channel.isItemDisabled = channel.disable
    channel.itemDisableReasonText = channel.disableReason

    // An unmatched FPX channelType is only logged, so that entry keeps whatever icon and bank name
    // it had before.
    val res = nativeModelMapFpx[channel.channelType]
    if (res != null) {
      channel.itemIconRes = res.iconRes
      channel.itemBankName = res.name
    } else {
      LogUtils.e(IllegalArgumentException("cannot match fpx channelType = ${channel.channelType}"), true)
    }
  }

  private fun processRtp(channel: FundChannels) {
    channel.itemBankName = channel.extendInfo?.name
    // A null extendInfo gives null == false, which is false, so such a channel stays enabled and
    // its name becomes null.
    channel.isItemDisabled = channel.extendInfo?.active == false
    val res = nativeModelMapRtp[channel.channelType]
    // Unlike FPX, an unknown RTP channelType falls back to the default RTP icon and logs nothing.
    channel.itemIconRes = res?.iconRes ?: R.drawable.fund_rtp_bank_icon_default
  }

  @JvmOverloads
  fun process(
      list: List<FundChannels>,
      channelType: ChannelType,
      filterPayToolType: Boolean = true
  ): List<FundChannels> {
    val result = mutableListOf<FundChannels>()
    list.forEach {
      if (!filterPayToolType || it.payToolType == "NET_BANKING") {
        when (channelType) {
          ChannelType.Fpx -> processFpx(it)
          ChannelType.Rtp -> processRtp(it)
        }
        result.add(it)
      }
    }

    return result
  }
}
