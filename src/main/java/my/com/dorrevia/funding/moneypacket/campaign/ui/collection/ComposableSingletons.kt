/*
 * Holds one fixed composable lambda that draws a back-arrow icon, which is created once and reused
 * instead of being rebuilt on every recomposition.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor

/**
 * The lambda fills whatever size its caller gives it and takes its tint from the current theme
 * colours.
 */
internal object `ComposableSingletons$MoneyPacketCampaignCollectionViewKt` {
  // Back arrow icon shown in the collection view's navigation button
  internal val `lambda$717708559`: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.tngd_outlined_arrow_leftline),
      contentDescription = "Back button",
      modifier = Modifier.fillMaxSize(),
      tint = cColor().tngdIconLight,
    )
  }
}
