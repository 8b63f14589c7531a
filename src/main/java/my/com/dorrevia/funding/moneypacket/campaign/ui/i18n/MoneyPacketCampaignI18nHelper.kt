/*
 * Builds the localized strings for the money packet campaign collection page by handing a
 * translation key and an Android string resource id to one resolver function. The default resolver
 * calls translate on the key with the resource id, while Preview swaps in one that ignores the key
 * and reads the resource from a Context. The page-level config text is assembled here. Banner text
 * is delegated to the state's own getBannerI18n, and per-state card text to the top-level
 * getCollectionStateContentI18n. Both receive this helper's resolver, so a single resolver choice
 * governs every string the helper returns.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

import android.content.Context

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState

/**
 * The resolver is the only way strings enter this class, so replacing it changes the source of
 * every returned string at once; each call must supply both a key and a resource id, because a
 * resolver may use either one.
 */
internal class MoneyPacketCampaignI18nHelper(
    private val stringResolver: (key: String, resId: Int) -> String = { key, resId -> key.translate(resId) }
) {

    companion object {

        /**
         * Returns a helper whose resolver discards the key and returns context.getString(resId),
         * so output depends only on the bundled resources and the keys play no part.
         */
        fun Preview(context: Context): MoneyPacketCampaignI18nHelper {
            return MoneyPacketCampaignI18nHelper(
            ) { _, resId ->
                context.getString(resId)
            }
        }

        // keys for collection page
        private const val COLLECTION_HEADER_TITLE_KEY = "mp.collection.title.gongxifacai"
        /**
         * Keys are paired one-to-one with the R.string ids in getCollectionConfigI18n; editing one
         * side without the other makes the default resolver and Preview diverge.
         */
        private const val COLLECTION_HEADER_BODY_KEY = "mp.collection.body.sendandreceivemp"
        private const val COLLECTION_PLAY_STEP_TITLE_KEY = "mp.collection.steps.title.3easystepstounlock"
        private const val COLLECTION_PLAY_STEP_DESC_1_KEY = "mp.collection.steps.n1.openmplinkandscan"
        private const val COLLECTION_PLAY_STEP_DESC_2_KEY = "mp.collection.steps.n2.tapopennowtoreveal"
        private const val COLLECTION_PLAY_STEP_DESC_3_KEY = "mp.collection.steps.n3.eachonewillgiverandomdesign"
        private const val COLLECTION_CTA_TNC_TITLE_KEY = "mp.collection.cta.termsandconditions"
    }

    fun getBannerI18n(
        state: MoneyPacketCampaignCollectionState
    ): MoneyPacketCampaignBannerI18n {

        // The state object decides which banner strings apply and resolves them with the same
        // resolver, so banner text follows the same key/resource pairing as the rest of the page.
        return state.getBannerI18n(stringResolver)
    }

    fun getCollectionConfigI18n(): IMoneyPacketCampaignConfigI18n {
        // Nothing is cached: each call invokes the resolver seven times, once for each of
        // headerTitle, headerDesc, the four step strings and tncTitle, so a language change is
        // picked up on the next call.
        return MoneyPacketCampaignConfigI18n(
            headerTitle = stringResolver.invoke(
                COLLECTION_HEADER_TITLE_KEY,
                R.string.money_packet_campaign_collection_headline_title
            ),
            headerDesc = stringResolver.invoke(
                COLLECTION_HEADER_BODY_KEY,
                R.string.money_packet_campaign_collection_headline_body
            ),
            steps = MoneyPacketCampaignStepsI18n(
                title = stringResolver.invoke(
                    COLLECTION_PLAY_STEP_TITLE_KEY,
                    R.string.money_packet_campaign_collection_play_step_title,
                ),
                step1 = stringResolver.invoke(
                    COLLECTION_PLAY_STEP_DESC_1_KEY,
                    R.string.money_packet_campaign_collection_play_step_desc_1
                ),
                step2 = stringResolver.invoke(
                    COLLECTION_PLAY_STEP_DESC_2_KEY,
                    R.string.money_packet_campaign_collection_play_step_desc_2
                ),
                step3 = stringResolver.invoke(
                    COLLECTION_PLAY_STEP_DESC_3_KEY,
                    R.string.money_packet_campaign_collection_play_step_desc_3
                )
            ),
            tncTitle = stringResolver.invoke(
                COLLECTION_CTA_TNC_TITLE_KEY,
                R.string.money_packet_campaign_collection_cta_tnc_title
            ),
        )
    }

    fun getCollectionStateContentI18n(
        state: MoneyPacketCampaignCollectionState,
    ): MoneyPacketCampaignStateContentI18n {
        // Passing the resolver as a second argument selects the top-level two-parameter function
        // of the same name rather than calling this method again.
        return getCollectionStateContentI18n(state, stringResolver)
    }

}
