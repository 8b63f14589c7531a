package my.com.dorrevia.near_me.ui.screen_search.ui.suggested

import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.ui.screen_search.SearchType

// Preview content: brand profile search with an empty logo and no suggestions
internal val suggestedSearchLayoutPreviewContent: @Composable () -> Unit = {
    SuggestedSearchLayout(
        searchType = SearchType.BRAND_PROFILE,
        brandLogoUrl = "",
        suggestedList = null,
        onSelected = {},
    )
}
