package my.com.dorrevia.near_me.ui.brand_profile

/**
 * What the header section (top bar and highlight images) asks the screen to do once.
 */
sealed class HeaderSectionOneTimeEvent : BrandProfileOneTimeEvent() {

    object NavigateBack : HeaderSectionOneTimeEvent()

    data class Share(val shareLink: String) : HeaderSectionOneTimeEvent()

    data class OnBrandImageItemClick(val imageItem: BrandImage) : HeaderSectionOneTimeEvent()

    object OnShowMoreBrandImages : HeaderSectionOneTimeEvent()
}
