/*
 * Resolves campaign image URLs and pushes them into a page's ImageViews. The fixed theme is built
 * lazily from campaignManager's asset config on the first applyTheme call. The design theme is
 * built only when setDesignTheme runs, so it must be called before applyTheme if the page shows
 * the unsealed packet. applyTheme walks the page's key-to-view map, turns each key into a URL and
 * hands each non-empty URL to the image loader. clearCache drops both themes, so the next calls
 * rebuild them from config.
 */
package my.com.dorrevia.funding.moneypacket.thene

import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import javax.inject.Inject
import javax.inject.Singleton
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager

/**
 * Facilitates loading and caching of dynamic campaign theme assets
 * for Money Packet pages.
 *
 * Supports two data scopes:
 *   - **Fixed theme**: platform-fixed assets (loaded once from campaign config)
 *   - **Design theme**: per-design campaign assets (loaded from [MoneyPacketCampaignManager])
 */
@Singleton
class MoneyPacketCampaignThemeManager {

    /**
     * These are the keys a page returns from provideViewMap; any other key resolves to no URL and
     * is logged as missing.
     */
    companion object {
        const val KEY_LANDING = "home_banner"
        const val KEY_CREATE_FORM_BACKGROUND = "create_form_bg"
        const val KEY_CREATOR_DETAIL = "detail_banner_of_creator"
        const val KEY_RECEIVER_DETAIL = "detail_banner_of_receiver"
        const val KEY_PACKET_SEALED = "packet_before_open"
        const val KEY_PACKET_UNSEALED = "packet_after_open"
        const val KEY_PACKET_BACKGROUND = "packet_bg"
    }

    private val campaignManager: MoneyPacketCampaignManager
    private val imageLoader: IMoneyPacketThemeImageLoader

    /**
     * Filled lazily by getOrInitFixedTheme; it stays null after a failed build, so the next
     * applyTheme retries the build.
     */
    private var fixedTheme: CampaignFixedTheme? = null
    /**
     * Set only by setDesignTheme; it is null when the design id matches no configured design or
     * the lookup throws.
     */
    private var designTheme: CampaignDesignTheme? = null

    /**
     * Injected constructor that supplies the Glide-backed loader; the secondary constructor
     * accepts any other loader.
     */
    @Inject
    constructor(
        campaignManager: MoneyPacketCampaignManager,
    ) : this(campaignManager, MoneyPacketThemeImageLoaderImpl())

    constructor(
        campaignManager: MoneyPacketCampaignManager,
        imageLoader: IMoneyPacketThemeImageLoader,
    ) {
        this.campaignManager = campaignManager
        this.imageLoader = imageLoader
    }

    /**
     * Set the design-specific theme.
     *
     * @param designId The design id, or null to use the default design id
     */
    fun setDesignTheme(designId: String?) {
        val defaultDesignId = campaignManager.defaultDesignId
        // An explicit id wins; for example, null falls back to the default design id, while "d2"
        // is looked up as given.
        val effectiveDesignId = designId ?: defaultDesignId
        // Replaces any previous design theme, and sets it to null when no design matches.
        designTheme = buildDesignThemeFromConfig(effectiveDesignId)
    }

    /**
     * Apply theme to target page by updating all its theme images.
     *
     * @return true if at least one image was successfully loaded
     */
    fun applyTheme(page: IMoneyPacketThematicPage): Boolean {
        val fixed = getOrInitFixedTheme()
        // Without fixed assets no key is tried, not even the unsealed packet key, which needs only
        // the design theme.
        if (fixed == null) {
            LogUtils.e(IllegalStateException("Fixed campaign theme not initialized"))
            return false
        }
        var hasLoadedAnyImage = false
        // Each entry is tried, and one failure does not stop the rest; for example, three keys
        // where one URL is empty load two images and return true.
        page.provideViewMap().forEach { (key, imageView) ->
            if (setThemeImage(key, imageView)) {
                hasLoadedAnyImage = true
            }
        }
        return hasLoadedAnyImage
    }

    fun clearCache() {
        fixedTheme = null
        designTheme = null
    }

    /**
     * Returns the cached fixed theme or builds it, leaving the field null if the build fails.
     */
    @VisibleForTesting
    internal fun getOrInitFixedTheme(): CampaignFixedTheme? {
        if (fixedTheme == null) {
            fixedTheme = buildFixedThemeFromConfig()
        }
        return fixedTheme
    }

    /**
     * Missing asset URLs become empty strings, which setThemeImage later treats as not found; any
     * exception while reading config is logged and yields null.
     */
    private fun buildFixedThemeFromConfig(): CampaignFixedTheme? = try {
        val assets = campaignManager.moneyPacketAssets
        CampaignFixedTheme(
            landingBannerUrl = assets.landingHeroBanner.orEmpty(),
            createFormBgUrl = assets.createFormBackground.orEmpty(),
            packetSealedUrl = assets.sealedPacketDesign.orEmpty(),
            creatorDetailBannerUrl = assets.creatorDetailBanner.orEmpty(),
            receiverDetailBannerUrl = assets.receiverDetailBanner.orEmpty(),
            packetBackgroundUrl = assets.packetBackground.orEmpty(),
        )
    } catch (e: Exception) {
        LogUtils.e(e, false)
        null
    }

    private fun buildDesignThemeFromConfig(designId: String): CampaignDesignTheme? = try {
        // If ids repeat, the first matching design in the list is used.
        val design = campaignManager.campaignDesignList.firstOrNull { it.id == designId }
        if (design != null) {
            CampaignDesignTheme(
                packetUnsealedUrl = design.packetAfterOpenUrl.orEmpty(),
            )
        } else {
            null
        }
    } catch (e: Exception) {
        LogUtils.e(e, false)
        null
    }

    private fun setThemeImage(key: String, imageView: ImageView): Boolean {
        // Reads the field directly, so the fixed theme must already be built by
        // getOrInitFixedTheme, as applyTheme does first.
        val fixed = fixedTheme
        val url = when (key) {
            KEY_LANDING -> fixed?.landingBannerUrl
            KEY_CREATE_FORM_BACKGROUND -> fixed?.createFormBgUrl
            KEY_CREATOR_DETAIL -> fixed?.creatorDetailBannerUrl
            KEY_RECEIVER_DETAIL -> fixed?.receiverDetailBannerUrl
            KEY_PACKET_SEALED -> fixed?.packetSealedUrl
            KEY_PACKET_BACKGROUND -> fixed?.packetBackgroundUrl
            KEY_PACKET_UNSEALED -> designTheme?.packetUnsealedUrl
            else -> null
        }
        // A null URL (unknown key or unset theme) and an empty URL (missing asset) both count as
        // not found.
        if (!url.isNullOrEmpty()) {
            // Only the packet background fades in; every other image is set without animation.
            imageLoader.loadImage(imageView, url, animate = key == KEY_PACKET_BACKGROUND)
            return true
        }
        LogUtils.e(IllegalStateException("Campaign theme image not found for key: $key"))
        return false
    }
}
