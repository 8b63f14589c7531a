/*
 * Lists the header, steps and terms text that the campaign config screen reads.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

interface IMoneyPacketCampaignConfigI18n {
    val headerTitle: String
    val headerDesc: String
    val steps: MoneyPacketCampaignStepsI18n
    val tncTitle: String
}
