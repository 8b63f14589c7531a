/*
 * Holds one composable lambda that turns a VoucherInfo into its show state with toVoucherShowState
 * and draws it with VoucherInfoItemSmall.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.component

import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.domain.toVoucherShowState

object `ComposableSingletons$VoucherInfoItemSmallKt` {
  internal
      /**
       * The conversion is not remembered, so it runs again on every recomposition.
       */
      val `lambda$1067330481`: @Composable (VoucherInfo) -> Unit = @Composable { voucherInfo: VoucherInfo ->
      VoucherInfoItemSmall(voucherInfo.toVoucherShowState()) }
}
