/*
 * Provides fixed sample money packet campaign data for UI previews: a countdown value, a progress
 * bar theme, five collection designs, three lists of collected design ids, and setup, banner and
 * campaign config DTOs. getCampaignCollectionDataPreview picks one of the collected-id lists by
 * collection state. It pairs that list with the converted campaign and banner configs and the
 * shared design list to build a CampaignCollectionData. Object properties initialize top to bottom
 * on first access, so a DTO that another one embeds must be declared above it.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui

import my.com.dorrevia.common.model.CampaignBannerThemeDto
import my.com.dorrevia.common.model.CampaignCollectionStepDto
import my.com.dorrevia.common.model.CollectionDesignDto
import my.com.dorrevia.common.model.CollectionPageThemeDto
import my.com.dorrevia.common.model.MoneyPacketCampaignAssetsDto
import my.com.dorrevia.common.model.MoneyPacketCampaignBannerConfigDto
import my.com.dorrevia.common.model.MoneyPacketCampaignConfigDto
import my.com.dorrevia.common.model.MoneyPacketCampaignSetupDto
import my.com.dorrevia.common.model.ProgressBarThemeDto
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.campaign.toModel
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionData
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CampaignCollectionDataTimeRemaining
import my.com.dorrevia.funding.moneypacket.campaign.data.model.CollectionDesign
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.data.model.ProgressBarTheme

@ExcludeFromGeneratedJacocoReport
object CampaignPreviewConstants {

    /**
     * Built on first read rather than when the object initializes. The four strings are passed by
     * position, so their order must match the constructor's parameter order.
     */
    val timeRemainingPreview by lazy {
        CampaignCollectionDataTimeRemaining(
            "19 days",
            "09",
            "09",
            "59"
        )
    }

    /**
     * Converted to the model once, at object initialization. Its four URLs are the same as those
     * in the progress bar theme inside bannerConfigDTOPreview, so the two blocks have to be edited
     * together to stay identical.
     */
    val progressConfigPreview: ProgressBarTheme = ProgressBarThemeDto().apply {
        packetDesignClosedUrl =
            "https://cdn.wallet.example/resource/2025/12/2/019addd1-8412-7000-91d6-67183ade0c2c.png"
        packetDesignOpenUrl =
            "https://cdn.wallet.example/resource/2025/12/2/019addcf-e0f6-7000-b482-0f635f2361b1.png"
        prizeIconUrl =
            "https://cdn.wallet.example/resource/2025/12/2/019addd5-3944-7000-b392-0840893ae54e.png"
        prizeClaimedIconUrl =
            "https://cdn.wallet.example/resource/2025/12/2/019addd0-3403-7000-b452-b1e37addfe9b.png"
    }.toModel()

    /**
     * Five designs with dispSeqNo 1 to 5, converted to models once and shared by every
     * CampaignCollectionData the function builds. Their ids differ only in the first character,
     * and the collected-id lists below must use exactly these strings. Every packetAfterOpenUrl is
     * null. The first design's packetBeforeOpenUrl is the same URL as sealedPacketDesign in
     * campaignConfigPreview.
     */
    val collectionDesignListPreview: List<CollectionDesign> =
        listOf(
            CollectionDesignDto().apply {
                id = "1d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
                packetShadowUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2b-c858-7000-8f48-43a34c15523e.png"
                packetBeforeOpenUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2e-4da1-7000-8dbd-95b87c0d02c0.png"
                packetAfterOpenUrl = null
                // Weightages across the five designs are 10, 10, 40, 20 and 60, summing to 140.
                dispSeqNo = 1
                weightage = 10
            }.toModel(),
            CollectionDesignDto().apply {
                id = "2d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
                packetShadowUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2c-a45c-7000-987e-1aa062530ce6.png"
                packetBeforeOpenUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade30-e886-7000-9a28-85f35b1b06b8.png"
                packetAfterOpenUrl = null
                dispSeqNo = 2
                weightage = 10
            }.toModel(),
            CollectionDesignDto().apply {
                id = "3d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
                packetShadowUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2c-548e-7000-9e87-42ace0b2014f.png"
                packetBeforeOpenUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade31-5556-7000-b058-fdc414de08ab.png"
                packetAfterOpenUrl = null
                dispSeqNo = 3
                weightage = 40
            }.toModel(),
            CollectionDesignDto().apply {
                id = "4d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
                packetShadowUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2d-741f-7000-9990-1cb903b2ddfb.png"
                packetBeforeOpenUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade31-9ba5-7000-9446-c45200ab8976.png"
                packetAfterOpenUrl = null
                dispSeqNo = 4
                weightage = 20
            }.toModel(),
            CollectionDesignDto().apply {
                id = "5d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
                packetShadowUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2d-a347-7000-b3a0-e4fc57b8adaa.png"
                packetBeforeOpenUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade31-cbb2-7000-a911-53f227cdea93.png"
                packetAfterOpenUrl = null
                dispSeqNo = 5
                weightage = 60
            }.toModel()
        )

    /**
     * Two of the five design ids, those with dispSeqNo 1 and 2.
     */
    val collected2DesignPreview = listOf(
        "1d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "2d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
    )

    /**
     * Four ids that leave out only the design with dispSeqNo 3, so exactly one design stays
     * uncollected.
     */
    val collected4DesignPreview = listOf(
        "1d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "2d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "4d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "5d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
    )

    /**
     * All five ids, so the collected count equals the design count.
     */
    val collected5DesignPreview = listOf(
        "1d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "2d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "3d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "4d5ef6e7-71aa-4e8f-b770-7b8bcb417739",
        "5d5ef6e7-71aa-4e8f-b770-7b8bcb417739"
    )

    /**
     * Builds a new CampaignCollectionData on each call. The state is stored as given and only
     * decides which collected-id list is used.
     */
    fun getCampaignCollectionDataPreview(
        state: MoneyPacketCampaignCollectionState
    ): CampaignCollectionData {

        // The when has no else branch, so the compiler proves it covers every state, and adding a
        // state fails to compile until it is mapped here. For example, CollectedInProgress gives
        // ids 1 and 2, which is 2 of 5 designs, while OneItemRemaining gives 4 of 5.
        val collectedIdList = when (state) {
            MoneyPacketCampaignCollectionState.EmptyCollection -> emptyList()
            MoneyPacketCampaignCollectionState.CollectedInProgress -> collected2DesignPreview
            MoneyPacketCampaignCollectionState.OneItemRemaining -> collected4DesignPreview
            // These three states all use the full five-id list.
            MoneyPacketCampaignCollectionState.CollectedAll,
            MoneyPacketCampaignCollectionState.ClaimInProgress,
            MoneyPacketCampaignCollectionState.RewardAlreadyClaimed -> collected5DesignPreview

            // These states reuse the two-id list, so they preview with a partial collection rather
            // than a full one.
            MoneyPacketCampaignCollectionState.RewardFullyClaimed,
            MoneyPacketCampaignCollectionState.CampaignEnded -> collected2DesignPreview
        }

        // The campaign and banner DTOs go through toModel on every call, but the design list is
        // the same list object each time. These DTO properties are declared later in the object,
        // yet they are already set when this runs, because the function can only be called once
        // the object has finished initializing.
        return CampaignCollectionData(
            state = state,
            campaignConfig = campaignConfigPreview.toModel(),
            bannerConfig = bannerConfigDTOPreview.toModel(),
            collectionDesign = collectionDesignListPreview,
            collectedDesignId = collectedIdList
        )
    }

    /**
     * The start and end values are plain strings in year-month-day hours:minutes:seconds form, and
     * nothing in this object parses them. This property must stay declared above
     * campaignConfigPreview, which embeds it while initializing.
     */
    val campaignSetupDTOPreview =
        MoneyPacketCampaignSetupDto().apply {
            campaignCode = "CNY_2026"
            campaignGmtStartDatetime = "2025-01-31 16:00:00"
            campaignGmtEndDatetime = "2026-02-27 16:00:00"
        }


    /**
     * Kept as a DTO and converted only inside getCampaignCollectionDataPreview.
     */
    val bannerConfigDTOPreview =
        MoneyPacketCampaignBannerConfigDto().apply {
            // The background and hero images set here are separate from the collection page theme
            // set in campaignConfigPreview.
            campaignTheme = CampaignBannerThemeDto().apply {
                backgroundImageUrl =
                    "https://cdn.wallet.example/resource/2025/12/7/019af746-9a9d-7000-943c-b2faca656929.png"
                heroImageUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019addcb-8064-7000-8b55-f27979961ed8.png"
            }
            progressBarTheme = ProgressBarThemeDto().apply {
                packetDesignClosedUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019addd1-8412-7000-91d6-67183ade0c2c.png"
                packetDesignOpenUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019addcf-e0f6-7000-b482-0f635f2361b1.png"
                prizeIconUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019addd5-3944-7000-b392-0840893ae54e.png"
                prizeClaimedIconUrl =
                    "https://cdn.wallet.example/resource/2025/12/2/019addd0-3403-7000-b452-b1e37addfe9b.png"
            }
        }


    /**
     * Kept as a DTO and converted per call in getCampaignCollectionDataPreview. It reads
     * campaignSetupDTOPreview while initializing, so that property must be declared above this one
     * or it would not yet be set when read.
     */
    val campaignConfigPreview =
        MoneyPacketCampaignConfigDto().apply {
            // The first two assets use the same resource path pattern as the other URLs here,
            // while the last four come from a separate banners path.
            moneyPacketAssets = MoneyPacketCampaignAssetsDto().apply {
                packetBackground =
                    "https://cdn.wallet.example/resource/2025/12/10/019b0aaf-2a6f-7000-81d4-2cd236d3dc92.png"
                sealedPacketDesign =
                    "https://cdn.wallet.example/resource/2025/12/2/019ade2e-4da1-7000-8dbd-95b87c0d02c0.png"
                landingHeroBanner =
                    "https://cdn.wallet.example/banners/-7392382601719455757280.png"
                createFormBackground =
                    "https://cdn.wallet.example/banners/-17562640991719455831773.png"
                creatorDetailBanner =
                    "https://cdn.wallet.example/banners/-11467324711719455806628.png"
                receiverDetailBanner =
                    "https://cdn.wallet.example/banners/4768515701719455779347.png"
            }

            moneyPacketDrawerIcon =
                "https://cdn.wallet.example/resource/2025/12/2/019addf5-6fc4-7000-83fc-8ba68e5880fc.png"
            campaignSetup = campaignSetupDTOPreview
            collectionPageTheme = CollectionPageThemeDto().apply {
                backgroundImageUrl =
                    "https://cdn.wallet.example/resource/2025/12/7/019af744-dac6-7000-bc5b-902c523eacf5.png"
                heroImageUrl =
                    "https://cdn.wallet.example/resource/2025/12/7/019af745-78a4-7000-bfa7-bb1b69946258.png"
            }
            // Set to null explicitly, so the preview carries no terms link.
            tncUrl = null

            // Three steps whose stepSequence values 1 to 3 follow their list order.
            collectionPageHowToPlay = listOf(
                CampaignCollectionStepDto().apply {
                    this.stepImage =
                        "https://cdn.wallet.example/resource/2025/12/2/019addf9-c881-7000-9122-8e188fac655f.png"
                    this.stepSequence = 1

                },
                CampaignCollectionStepDto().apply {
                    this.stepImage =
                        "https://cdn.wallet.example/resource/2025/12/2/019addfb-69fb-7000-92b8-b3837a0efac5.png"
                    this.stepSequence = 2

                },
                CampaignCollectionStepDto().apply {
                    this.stepImage =
                        "https://cdn.wallet.example/resource/2025/12/2/019addfb-a8c1-7000-bba4-3dd936257620.png"
                    this.stepSequence = 3

                }
            )
        }
}
