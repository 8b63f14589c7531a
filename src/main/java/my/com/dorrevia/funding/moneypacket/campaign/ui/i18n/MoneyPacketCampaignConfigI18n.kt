/*
 * Carries a campaign's header title, header description, step texts and terms title as an
 * implementation of IMoneyPacketCampaignConfigI18n.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

internal class MoneyPacketCampaignConfigI18n(
    override val headerTitle: String,
    override val headerDesc: String,
    override val steps: MoneyPacketCampaignStepsI18n,
    override val tncTitle: String,
) : IMoneyPacketCampaignConfigI18n
