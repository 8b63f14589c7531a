package my.com.dorrevia.funding.moneypacket.campaign.ui

/**
 * UI mode of the money packet campaign.
 */
enum class CampaignState {
    /**
     * Campaign is live and open to interaction.
     */
    ACTIVE,
    READ_ONLY,
    /**
     * Legacy flow is used in place of the campaign.
     */
    FALLBACK_TO_LEGACY
}
