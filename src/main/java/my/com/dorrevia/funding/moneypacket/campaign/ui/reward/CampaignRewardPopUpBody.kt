package my.com.dorrevia.funding.moneypacket.campaign.ui.reward

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignRewardClaimData
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Reward Pop Up UI Composable function.
 * @receiver Box scope in which the Pop-Up is centered.
 * @param visible This Boolean value indicate that the Pop-Up is visible or not.
 * @param rewardClaimData This param contain a data that used to indicate the Pop-Up UI properties.
 * @param itemView This param contain a Composable lambda function that can pass the used Composable function Parameter.This param is used to indicate that the Custom Composable function used in this Pop-UP.
 */
@Composable
fun BoxWithConstraintsScope.CampaignRewardPopUpBody(
    visible:Boolean,
    rewardClaimData:MoneyPacketCampaignRewardClaimData,
    itemView:@Composable() (ColumnScope.() -> Unit)
){
    // The pop-up sits 7% of the box height below centre, e.g. an 800dp box moves it down 56dp, and
    // it fades and scales in together whenever visible turns true.
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.align(Alignment.Center).offset(y = maxHeight * 0.07f),
        enter = fadeIn() + scaleIn()
    ) {
        // The content takes 90% of the available width, and the 30dp bottom padding keeps it clear
        // of whatever sits under the pop-up.
        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxWidth(.9f).padding(bottom = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = rewardClaimData.rewardHeaderTitle,
                color = cColor().tngdTextVeryLight,
                textAlign = TextAlign.Center,
                style = cTextStyle().title,
            )
            Spacer(Modifier.height(16.dp))
            // itemView runs in this Column's scope, so the caller's content stacks under the
            // header and is centred horizontally.
            itemView()
        }
    }
}
