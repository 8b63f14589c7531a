/*
 * Holds the resolved title and three play-step texts for the collection page.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

data class MoneyPacketCampaignStepsI18n(
    val title: String,
    val step1: String,
    val step2: String,
    val step3: String,
)
