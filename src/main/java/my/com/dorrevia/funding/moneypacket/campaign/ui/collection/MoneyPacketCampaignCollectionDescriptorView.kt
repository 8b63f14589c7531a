/*
 * Renders the descriptor block of a money packet collection screen: a localized descriptor line, a
 * spacer, and then either a countdown row or an optional status badge.
 * MoneyPacketCampaignCollectionDescriptorView chooses the branch by checking whether the
 * collection state implements IHasTimer. CampaignTimerView builds the countdown from
 * CampaignTimerTextView pills, with CampaignTimerSeparatorView colons between them. The time
 * strings arrive already formatted, and nothing here computes or advances the countdown. The
 * preview functions pass several collection states, a fixed time remaining and preview i18n into
 * the same view.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.IHasTimer
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.campaignCtaColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.descriptorColor
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignStateContentI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * Money Packet Campaign: Collection Descriptor View
 */
private val paddingBetweenDescriptorNStatus = 8.dp
/**
 * Fixed countdown shared by all previews. The strings are shown verbatim, so days carries its own
 * unit while the other fields are bare digits.
 */
private val previewTimeRemaining = CampaignCollectionDataTimeRemaining(
    days = "19 days",
    hours = "23",
    minutes = "59",
    seconds = "59"
)

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun CampaignEndedPreview() {
    val state = MoneyPacketCampaignCollectionState.CampaignEnded
    // The preview variant of the helper is built from the current composition Context and resolves
    // the descriptor texts for this state.
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    // The wrapping Column is required because the descriptor view is a ColumnScope extension and
    // can only be called inside a column.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun CollectInProgressPreview() {
    val state = MoneyPacketCampaignCollectionState.CollectedInProgress
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun CollectedAllPreview() {
    val state = MoneyPacketCampaignCollectionState.CollectedAll
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun EmptyCollectionPreview() {
    val state = MoneyPacketCampaignCollectionState.EmptyCollection
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun OneItemRemainingPreview() {
    val state = MoneyPacketCampaignCollectionState.OneItemRemaining
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun RewardAlreadyClaimedPreview() {
    val state = MoneyPacketCampaignCollectionState.RewardAlreadyClaimed
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
private fun RewardFullyClaimedPreview() {
    val state = MoneyPacketCampaignCollectionState.RewardFullyClaimed
    val i18n = MoneyPacketCampaignI18nHelper.Preview(LocalContext.current).run {
        getCollectionStateContentI18n(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        MoneyPacketCampaignCollectionDescriptorView(state, previewTimeRemaining, i18n)
    }
}

/**
 * Shows i18n.descriptorText and then one of two exclusive bottom rows: a timer for states
 * implementing IHasTimer, or otherwise a grey status badge when i18n.descriptorStatus has text. It
 * must be called inside a Column because it aligns itself and its children through ColumnScope.
 */
@Composable
fun ColumnScope.MoneyPacketCampaignCollectionDescriptorView(
    state: MoneyPacketCampaignCollectionState,
    timeRemaining: CampaignCollectionDataTimeRemaining,
    i18n: MoneyPacketCampaignStateContentI18n
) {
    // The block wraps its content and is centred in the parent column. Its own children
    // start-aligned unless they align themselves, as the badge does.
    Column(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .wrapContentSize()
            .align(CenterHorizontally),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = i18n.descriptorText,
            color = descriptorColor,
            textAlign = TextAlign.Center,
            style = cTextStyle().textLink
        )
        // An empty Box with 8dp vertical padding on both sides acts as a 16dp-tall spacer between
        // the descriptor and the status or timer row.
        Box(modifier = Modifier.padding(vertical = paddingBetweenDescriptorNStatus))

        // A timer state never shows the status badge, even if i18n supplies a descriptorStatus.
        if (state is IHasTimer) {
            // Keyed on timeRemaining, so a changed value (compared with equals) replaces the
            // remembered one and the timer shows the latest strings.
            CampaignTimerView(remember(timeRemaining) { timeRemaining })
        } else {
            // Copying the status into a local val lets the null-or-empty check smart-cast it to
            // String for the Text below.
            val stateDescriptorStatus = i18n.descriptorStatus
            // A null or empty status draws nothing, so no empty grey pill appears.
            if (!stateDescriptorStatus.isNullOrEmpty()) {
                // Background comes before padding in the modifier chain, so the grey rounded area
                // includes the 6dp by 2dp inner padding around the text.
                Box(
                    modifier = Modifier
                        .align(CenterHorizontally)
                        .background(
                            cColor().tngdIconDisabled,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stateDescriptorStatus,
                        color = cColor().tngdTextVeryLight,
                        style = cTextStyle().subTitle
                    )
                }
            }
        }
    }
}

/**
 * Lays out days, hours, minutes and seconds in one centred row. Days is set apart by a plain 8dp
 * gap, and colons separate the other three fields. The ColumnScope receiver is needed for the
 * align call.
 */
@Composable
fun ColumnScope.CampaignTimerView(
    timeRemaining: CampaignCollectionDataTimeRemaining
) {
    Row(
        modifier = Modifier.align(CenterHorizontally),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Days gets 6dp horizontal padding instead of the default 4dp, giving its wider text, such
        // as "19 days", a slightly roomier pill.
        CampaignTimerTextView(timeRemaining.days, 6.dp)
        Box(modifier = Modifier.width(8.dp))
        CampaignTimerTextView(timeRemaining.hours)
        // The separator adds a 4dp gap, a colon and another 4dp gap directly into this Row.
        CampaignTimerSeparatorView()

        CampaignTimerTextView(timeRemaining.minutes)
        CampaignTimerSeparatorView()

        CampaignTimerTextView(timeRemaining.seconds)
    }
}

/**
 * Draws one countdown field as a rounded pill. Background is applied before padding, so the colour
 * fills the padded area. The "tnum" font feature selects tabular digits, so a pill keeps the same
 * width as its digits change, provided the font supports the feature.
 */
@Composable
fun CampaignTimerTextView(
    timeValue: String,
    horizontalPadding: Dp = 4.dp
) {
    Text(
        modifier = Modifier
            .background(campaignCtaColor, RoundedCornerShape(4.dp))
            .padding(horizontal = horizontalPadding, vertical = 2.dp),
        text = timeValue,
        color = cColor().tngdBackgroundDefault,
        textAlign = TextAlign.Center,
        style = cTextStyle().subTitle.copy(
            fontFeatureSettings = "tnum"
        )
    )
}

/**
 * Emits three sibling composables with no wrapper. Their arrangement is therefore decided by the
 * caller's layout, which is horizontal inside CampaignTimerView's Row.
 */
@Composable
fun CampaignTimerSeparatorView() {
    // The colon uses the same colour as the pill backgrounds, so the separators match the timer
    // fields visually.
    val targetColor = campaignCtaColor
    val targetStyle = cTextStyle().subTitle

    Box(modifier = Modifier.width(4.dp))
    Text(
        text = ":",
        color = targetColor,
        style = targetStyle
    )
    Box(modifier = Modifier.width(4.dp))
}
