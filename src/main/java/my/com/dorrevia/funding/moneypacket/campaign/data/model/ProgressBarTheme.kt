/*
 * Groups four progress-bar icons, each preset to a bundled drawable, so callers override only the
 * icons they need.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import my.com.dorrevia.funding.R

/**
 * The packet icons pair closed and open states, and the prize icons pair a prize with its claimed
 * state.
 */
data class ProgressBarTheme(
    val packetDesignClosedIcon: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_progress_close,
    ),
    val packetDesignOpenIcon: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_progress_open,
    ),
    val prizeIcon: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_progress_prize,
    ),
    val prizeClaimedIcon: CampaignImage = CampaignImage(
        defaultRes = R.drawable.fund_money_packet_progress_prize_open,
    ),
)
