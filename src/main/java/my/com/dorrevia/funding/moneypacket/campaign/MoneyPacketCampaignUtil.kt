/*
 * Converts AMCS and RPC DTOs into the campaign models used by MoneyPacketCampaignManager, and
 * formats a Duration as a countdown. Every image field pairs a remote url with a bundled drawable
 * resource, and missing nested DTOs become default-constructed models. The exceptions are campaign
 * setup, which stays null, and collection steps, where entries with an unsupported sequence are
 * dropped. The models are built in a tree: the config mapper calls the assets, setup, page theme
 * and step mappers, and the banner and collection mappers call their own sub-mappers.
 */
package my.com.dorrevia.funding.moneypacket.campaign

import java.time.Duration
import my.com.dorrevia.common.model.CampaignBannerThemeDto
import my.com.dorrevia.common.model.CampaignCollectionStepDto
import my.com.dorrevia.common.model.CollectionDesignDto
import my.com.dorrevia.common.model.CollectionPageThemeDto
import my.com.dorrevia.common.model.MoneyPacketCampaignAssetsDto
import my.com.dorrevia.common.model.MoneyPacketCampaignBannerConfigDto
import my.com.dorrevia.common.model.MoneyPacketCampaignConfigDto
import my.com.dorrevia.common.model.MoneyPacketCampaignSetupDto
import my.com.dorrevia.common.model.MoneyPacketCampaignThemeCollectionDto
import my.com.dorrevia.common.model.ProgressBarThemeDto
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignAssignDesignResult
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignBannerTheme
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionStep
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignImage
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesign
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionPageTheme
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignAssets
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignBannerConfig
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignConfig
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignSetup
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignThemeCollection
import my.com.dorrevia.funding.moneypacket.campaign.data.model.ProgressBarTheme
import my.com.dorrevia.funding.moneypacket.campaign.data.rpc.CampaignAssignDesignResultDto

/**
 * Days are inserted into the daysI18n placeholder text uncapped; hours, minutes and seconds are
 * remainders padded to two digits. Example: 93784 seconds gives days "1", hours 26 % 24 = "02",
 * minutes 1563 % 60 = "03", seconds "04".
 */
fun Duration.toCampaignTimeRemaining(daysI18n: String): CampaignCollectionDataTimeRemaining {
    return CampaignCollectionDataTimeRemaining(
        TNGLangPlaceHolderBuilder(toDays().toString()).build(daysI18n),
        (toHours() % 24).toString().padStart(2, '0'),
        (toMinutes() % 60).toString().padStart(2, '0'),
        (seconds % 60).toString().padStart(2, '0')
    )
}

// ======================================================================
// DTO Mappers
// ======================================================================

fun MoneyPacketCampaignConfigDto.toModel(): MoneyPacketCampaignConfig {
    // Null assets, page theme and how-to-play become defaults or an empty list. A null
    // campaignSetup stays null, and the manager then reports no campaign code and no campaign
    // window.
    return MoneyPacketCampaignConfig(
        moneyPacketAssets = moneyPacketAssets?.toModel() ?: MoneyPacketCampaignAssets(),
        drawerIcon = moneyPacketDrawerIcon,
        campaignSetup = campaignSetup?.toModel(),
        collectionPageTheme = collectionPageTheme?.toModel() ?: CollectionPageTheme(),
        tncUrl = tncUrl,
        collectionPageHowToPlay = collectionPageHowToPlay?.toModel().orEmpty()
    )
}

fun MoneyPacketCampaignAssetsDto.toModel(): MoneyPacketCampaignAssets {
    return MoneyPacketCampaignAssets(
        packetBackground = packetBackground,
        sealedPacketDesign = sealedPacketDesign,
        landingHeroBanner = landingHeroBanner,
        createFormBackground = createFormBackground,
        creatorDetailBanner = creatorDetailBanner,
        receiverDetailBanner = receiverDetailBanner
    )
}

/**
 * Both GMT datetimes become Instants for the Clock comparisons in MoneyPacketCampaignManager.
 */
fun MoneyPacketCampaignSetupDto.toModel(): MoneyPacketCampaignSetup {
    return MoneyPacketCampaignSetup(
        campaignCode = campaignCode,
        campaignDefaultDesignId = campaignDefaultDesignId,
        campaignGmtStartDatetime = TimeUtils.parseToInstant(campaignGmtStartDatetime),
        campaignGmtEndDatetime = TimeUtils.parseToInstant(campaignGmtEndDatetime)
    )
}

/**
 * Each image carries both the remote url and a bundled drawable of its own.
 */
fun CollectionPageThemeDto.toModel(): CollectionPageTheme {
    return CollectionPageTheme(
        backgroundImage = CampaignImage(
            url = backgroundImageUrl,
            defaultRes = R.drawable.fund_money_packet_campaign_bg
        ),
        heroImage = CampaignImage(
            url = heroImageUrl,
            defaultRes = R.drawable.fund_money_packet_campaign_hero
        )
    )
}

/**
 * mapNotNull keeps the input order and skips unsupported steps. For example, sequences [1, 4, 2]
 * map to two steps, 1 and 2.
 */
fun List<CampaignCollectionStepDto>.toModel(): List<CampaignCollectionStep> {
    return mapNotNull { it.toModel() }
}

fun CampaignCollectionStepDto.toModel(): CampaignCollectionStep? {
    // Only sequences 1 to 3 have a bundled image. Any other sequence makes the step map to null.
    val defaultImageRes = when (stepSequence) {
        1 -> R.drawable.fund_money_packet_campaign_step_1
        2 -> R.drawable.fund_money_packet_campaign_step_2
        3 -> R.drawable.fund_money_packet_campaign_step_3
        else -> null
    }

    if (defaultImageRes == null) {
        return null
    }

    return CampaignCollectionStep(
        stepImage = CampaignImage(
            url = stepImage,
            defaultRes = defaultImageRes
        ),
        stepSequence = stepSequence
    )
}

/**
 * A missing campaign theme or progress bar theme becomes its default model.
 */
fun MoneyPacketCampaignBannerConfigDto.toModel(): MoneyPacketCampaignBannerConfig {
    return MoneyPacketCampaignBannerConfig(
        campaignTheme = campaignTheme?.toModel() ?: CampaignBannerTheme(),
        progressBarTheme = progressBarTheme?.toModel() ?: ProgressBarTheme()
    )
}

fun CampaignBannerThemeDto.toModel(): CampaignBannerTheme {
    return CampaignBannerTheme(
        backgroundImage = CampaignImage(
            url = backgroundImageUrl,
            defaultRes = R.drawable.fund_money_packet_banner_bg
        ),
        heroImage = CampaignImage(
            url = heroImageUrl,
            defaultRes = R.drawable.fund_money_packet_banner_hero
        )
    )
}

/**
 * Builds four icons for closed and open packets and for unclaimed and claimed prizes, each with
 * its own drawable.
 */
fun ProgressBarThemeDto.toModel(): ProgressBarTheme {
    return ProgressBarTheme(
        packetDesignClosedIcon = CampaignImage(
            url = packetDesignClosedUrl,
            defaultRes = R.drawable.fund_money_packet_progress_close
        ),
        packetDesignOpenIcon = CampaignImage(
            url = packetDesignOpenUrl,
            defaultRes = R.drawable.fund_money_packet_progress_open
        ),
        prizeIcon = CampaignImage(
            url = prizeIconUrl,
            defaultRes = R.drawable.fund_money_packet_progress_prize
        ),
        prizeClaimedIcon = CampaignImage(
            url = prizeClaimedIconUrl,
            defaultRes = R.drawable.fund_money_packet_progress_prize_open
        )
    )
}

/**
 * A null list becomes empty and the order is kept. This order decides which design the manager
 * uses as the fallback default id.
 */
fun MoneyPacketCampaignThemeCollectionDto.toModel(): MoneyPacketCampaignThemeCollection {
    return MoneyPacketCampaignThemeCollection(
        collectionDesignList = collectionDesignList?.map { it.toModel() }.orEmpty()
    )
}

/**
 * packetAfterOpenUrl stays a plain string with no bundled drawable. dispSeqNo and weightage are
 * passed through unchanged.
 */
fun CollectionDesignDto.toModel(): CollectionDesign {
    return CollectionDesign(
        id = id,
        packetShadow = CampaignImage(
            url = packetShadowUrl,
            defaultRes = R.drawable.fund_money_packet_campaign_design_shadow
        ),
        packetBeforeOpen = CampaignImage(
            url = packetBeforeOpenUrl,
            defaultRes = R.drawable.fund_money_packet_campaign_design_before_open
        ),
        packetAfterOpenUrl = packetAfterOpenUrl,
        dispSeqNo = dispSeqNo,
        weightage = weightage
    )
}

/**
 * The fallback flag is not part of the DTO; the caller supplies it.
 */
fun CampaignAssignDesignResultDto.toModel(fallback: Boolean): CampaignAssignDesignResult {
    return CampaignAssignDesignResult(
        fallback = fallback,
        designId = designId,
        isNewDesign = isNewDesign
    )
}
