package my.com.dorrevia.initialization.data.repository.pageconfig

/**
 * Sealed, so every component type is known in this module; adding one also needs a branch in
 * LandingPageConfigParser.handleParse.
 */
sealed class LandingPageState

// 1. Certification status
// payload is Common
data class LocationAuthorizationBannerState constructor(
    val hasPermission: Boolean,
    val frequencyType: String,// weekly, daily
    val showDays: Int,
    val leftImg: ImagePayload,
    val textContent: String,
    val iconImg: ImagePayload,
) : LandingPageState()

// 2. Location
// payloads include Common, iconArrow
data class LocationChooseState constructor(
    val text: String,
    val conditionalText: String,
    val leftIcon: ImagePayload, // transform string to ImagePayload
    val iconArrow: ImagePayload, // transform string to ImagePayload
) : LandingPageState()

// 3.Announcement banner
// payload is Common, which only use center text
data class AnnouncementBannerState (
    val text: String,
    val imgType: String, // "img", "lottie", "gif"
    val moduleImg: ImagePayload, // leftImg (Common)
    val styleId: String, // "1.0", "2.0"
    val showType: String, // pushbanner, MsgCenter, systemNotification ...
    val setTime: String, // "yyyyMMddHHmmss"
    val destination: DestinationPayload
) : LandingPageState()

// 4.Feature square
data class Big4FeatureState(
    val items: List<FeatureItemState>
) : LandingPageState()

// 5.Navigation Bottom
data class NavigationBottomState (
    val items: List<NavigationBottomItemState>
) : LandingPageState()

// 6.Navigation Header
data class NavigationHeaderState (
    val searchIcon: ImagePayload,
    val userAvatar: ImagePayload,
) : LandingPageState()

// 7.Campaign Feature
// payload is Common
data class CampaignFeatureState (
    val items: List<FeatureItemState>
) : LandingPageState()

// 8.Search Bar
// data example payload is Common
data class SearchBarState (
    val request: ActionPayload,
    val tagName: String,
    val image: ImagePayload?,
    val imageStyle: String,
) : LandingPageState()

// data example payload is previousImg
data class ImagePayload(
    val altText: String,
    val imgType: String,
    val imgProportionType: Float,
    val moduleImg: ImageValue,
)

/**
 * Kept as a separate object to match the nested JSON shape, {"moduleImg": {"value": ...}}.
 */
data class ImageValue(
    val value: String,
)

// data example payload is Common
data class DestinationPayload(
    val textContent: String,
    val rightIconImg: ImagePayload?,
    val request: ActionPayload,
)

// data example payload is iconArrow
data class ActionPayload(
    val appId: String,
    val enabled: Boolean,
    val miniAppId: String,
    val requestId: String?,
    val schemeUrl: String,
    val schemeAble: Boolean,
    val urlParams: UrlParamsPayload,
)

/**
 * All of these classes are filled by Gson. Non-null types are not enforced at runtime, so a field
 * missing from the JSON can still be null.
 */
data class UrlParamsPayload(
    val id: String,
    val type: String,
)

// data example payload is Common and iconImg
data class FeatureItemState(
    val cardLabel: CardLabelState?,
    val cardStatus: Boolean,
    val backdropImg: ImagePayload,
    val itemFlag: String,
    val leftImg: ImagePayload?,
    val topLeftIcon: ImagePayload?,
    val orientation: String,
    val primaryCta: DestinationPayload?,
    val primaryLabelText: PrimaryLabelText?,
    val request: ActionPayload?,
    val secondaryCta : DestinationPayload?,
    val secondaryLabelText: PrimaryLabelText?,
)

/**
 * bgImg is non-null here, but a label without it will still be built by Gson, with a null value.
 */
data class CardLabelState(
    val text: String,
    val textColor: String,
    val bgImg: ImagePayload,
)

/**
 * Also used for secondaryLabelText in FeatureItemState, despite its name.
 */
data class PrimaryLabelText(
    val text: String,
    val textColor: String,
)

// data example payload is Common, lockedIconImg and iconImg
data class NavigationBottomItemState(
    val selectedLabelText: String,
    val labelText: String,
    val request: ActionPayload?,
    val isFixed: Boolean,
    val emphasisEnabled: Boolean,
)
