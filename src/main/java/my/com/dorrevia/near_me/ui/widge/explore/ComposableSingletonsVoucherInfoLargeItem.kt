/*
 * Holds two reusable composable lambdas: one turns a VoucherInfo into its show state with
 * toVoucherShowState and draws a large voucher card, and the other passes SearchMock's mock
 * voucher list to WaterfallFlowComponent with the first lambda as the item renderer.
 */
package my.com.dorrevia.near_me.ui.widge.explore

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.screen_search.SearchMock
import my.com.dorrevia.near_me.ui.widge.common.WaterfallFlowComponent
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple

/**
 * Both values are fixed instances in an object, so every caller reuses the same lambda rather than
 * building a new one.
 */
object `ComposableSingletons$VoucherInfoLargeItemKt` {
  // 瀑布流中的单个凭证大卡片，点击时不做任何操作
  internal val `lambda$1916649027`: @Composable (VoucherInfo) -> Unit = { it: VoucherInfo ->
    VoucherInfoLargeItem(
      state = it.toVoucherShowState(),
      modifier = Modifier.clickableWithoutRipple {}
    )
  }

  // 使用模拟数据的凭证瀑布流
  internal val `lambda$-444504007`: @Composable () -> Unit = {
      WaterfallFlowComponent(list = SearchMock.mockVoucherInfoList,
    itemContent = `lambda$1916649027`)
  }
}
