/*
 * Shows the empty-results screen: a 200dp illustration, a title and a body message stacked and
 * centred horizontally. On first composition it reports a view to the page tracker with the search
 * type and keyword. Text comes from the i18n parameter, which defaults to SearchI18n.
 */
package my.com.dorrevia.search.ui.result.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.search.R
import my.com.dorrevia.search.SearchType
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun NoResultFoundLayout(
    searchType: SearchType,
    keyword: String,
    modifier: Modifier = Modifier,
    i18n: SearchI18n = SearchI18n,
) {
    // Keyed on Unit, so this runs once per entry into composition; if the keyword changes while
    // the layout stays shown, no new event is sent.
    LaunchedEffect(Unit) {
        UniversalSearchPageTracker.onResultsFoundView(searchType, keyword)
    }
    // Only SearchType.MAIN gets the general body text; every other search type gets the rewards
    // body.
    val noResultBody = if (searchType == SearchType.MAIN) i18n.noResultBody() else i18n.noRewardsResultBody()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description marks the image as decorative, so accessibility services skip it.
        Image(
            painter = painterResource(id = R.drawable.icon_no_result),
            contentDescription = null,
            modifier = Modifier.size(200.dp)
        )

        // The fixed 34dp height keeps the title row the same height and centres the title
        // vertically.
        Box(
            modifier = Modifier.height(34.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = i18n.noResultTitle(),
                color = cColor().tngdTextStrong,
                textAlign = TextAlign.Center,
                style = cTextStyle().subHeader
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = noResultBody,
            color = cColor().tngdTextMedium,
            textAlign = TextAlign.Center,
            style = cTextStyle().body
        )
    }
}
