/*
 * Renders a full-width rewards block in search results, with a localized header and a bordered
 * card for each entry in data.items. Every navigation goes out through onDeeplink, always wrapped
 * as an "internal" SearchLink, so the caller decides how to route it. The composable holds no
 * state of its own. Each tap, and each card's first composition, is also reported to
 * UniversalSearchPageTracker with the keyword passed in, so that keyword should be the query that
 * produced data. The i18n parameter defaults to SearchI18n and accepts any other ISearchI18n.
 */
package my.com.dorrevia.search.ui.result.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import my.com.dorrevia.search.R
import my.com.dorrevia.search.UniversalSearchPageTracker
import my.com.dorrevia.search.common.multilingual.ISearchI18n
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.navigation.DeeplinkNavigation
import my.com.dorrevia.search.common.utils.toFormattedString
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.ui.result.domain.MyRewardsResultData
import my.com.dorrevia.search.ui.widget.HighlightText
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * My Rewards 区块（全宽）
 *
 * - 标题行，showViewAll 时显示 View All
 * - items 列表
 */
@Composable
fun MyRewardsContent(
    data: MyRewardsResultData,
    keyword: String,
    onDeeplink: (SearchLink) -> Unit,
    i18n: ISearchI18n = SearchI18n,
) {
    // Outer container: the default background colour with a 16dp inset on all sides, applied after
    // the background so the colour fills the padded area too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(cColor().tngdBackgroundDefault)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the View All link to the trailing edge; when the link is hidden the
        // title simply stays at the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = i18n.resultPageTitleMyRewards(),
                color = cColor().tngdTextStrong,
                style = cTextStyle().smallTitle
            )

            if (data.showViewAll) {
                Row(
                    modifier = Modifier.clickableWithoutRipple {
                        // The tracking call comes before onDeeplink, so the click is still
                        // recorded if the navigation callback throws.
                        UniversalSearchPageTracker.onMyRewardsViewAllClick(keyword)
                        // The target is the fixed rewards deeplink from DeeplinkNavigation and
                        // does not depend on any item in the list.
                        onDeeplink(SearchLink("internal", DeeplinkNavigation.goRewardsDeeplink))
                    },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = i18n.resultPageButtonViewAll(),
                        style = cTextStyle().textLink.copy(color = cColor().tngdTextActive)
                    )
                    // A null contentDescription makes the chevron decorative, so accessibility
                    // services read only the View All text beside it.
                    Icon(
                        painter = painterResource(id = my.com.dorrevia.uikit_v2.R.drawable.tngd_outlined_chevron_right),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(14.dp),
                        tint = cColor().tngdIconActive
                    )
                }
            }
        }

        // The 8dp spacedBy adds a gap only between cards, never before the first or after the
        // last.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // This is a plain Column rather than a lazy list, so every item is composed together
            // and each one sends its view event when the section enters composition.
            data.items.forEach { item ->
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs once when the item's slot first enters composition
                    // and is not relaunched on recomposition.
                    UniversalSearchPageTracker.onMyRewardItemView(keyword, item.certificateId)
                }
                // The card sits in a Box so the count badge can overlap its top-left border. The
                // badge is drawn first and the card Row has no background, so the badge stays
                // visible beneath the card's outline.
                Box(
                    modifier = Modifier.clickableWithoutRipple {
                        UniversalSearchPageTracker.onMyRewardItemClick(keyword, item.certificateId)
                        onDeeplink(SearchLink("internal", item.link))
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The badge appears only when count is above one. A count of 0 or 1 draws
                    // nothing, while a count of 3 reads "x" followed by the result of
                    // toFormattedString on 3.
                    if (item.count > 1L) {
                        // Modifier order matters here. The 7dp top padding shifts the badge down
                        // before the border is drawn, the border and background share a shape
                        // rounded only on the right so the left edge stays square against the
                        // card, and the final inner padding of 7dp start and 13dp end spaces the
                        // text from that outline.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(top = 7.dp)
                                .border(
                                    1.dp,
                                    cColor().tngdBorderMedium,
                                    RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 10.dp,
                                        bottomEnd = 10.dp,
                                        bottomStart = 0.dp
                                    )
                                )
                                .height(17.dp)
                                .background(
                                    cColor().tngdBackgroundDefault,
                                    RoundedCornerShape(
                                        topStart = 0.dp,
                                        topEnd = 10.dp,
                                        bottomEnd = 10.dp,
                                        bottomStart = 0.dp
                                    )
                                )
                                .padding(start = 7.dp, end = 13.dp),
                            contentAlignment = Alignment.CenterStart
                        ) {
                            // FontWeight(500) overrides the weight that comes from the xxSmall
                            // style.
                            Text(
                                text = "x${item.count.toFormattedString()}",
                                color = cColor().tngdTextStrong,
                                style = cTextStyle().xxSmall,
                                fontWeight = FontWeight(500),
                            )
                        }
                    }
                    // The border is applied before the padding, so the 12dp horizontal and 24dp
                    // vertical insets fall inside the 8dp-rounded outline. It is also applied
                    // before fillMaxWidth, yet it still spans the full width, because border draws
                    // at the final measured size.
                    Row(
                        modifier = Modifier
                            .border(
                                width = 1.dp,
                                color = cColor().tngdBorderMedium,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The same placeholder drawable is used while loading and on failure. Fit
                        // scales the image to lie inside the 42dp box without cropping, and the
                        // box is then clipped to 7dp corners.
                        AsyncImage(
                            model = item.imageUrl,
                            contentDescription = item.title,
                            modifier = Modifier
                                .size(42.dp)
                                .clip(RoundedCornerShape(7.dp)),
                            placeholder = painterResource(R.drawable.image_placeholder),
                            error = painterResource(R.drawable.image_placeholder),
                            contentScale = ContentScale.Fit
                        )

                        // fillMaxHeight lets this column take the row's height, so SpaceBetween
                        // separates the title from the date row. The 6dp spacer keeps a minimum
                        // gap between them when there is no spare height.
                        Column(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(start = 8.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // The title is capped at two lines and ends with an ellipsis when
                            // longer; item.title also serves as the image's contentDescription
                            // above.
                            HighlightText(
                                item.title,
                                style = cTextStyle().caption,
                                color = cColor().tngdTextStrong,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis
                            )

                            Spacer(Modifier.height(6.dp))

                            // isExpiring switches between an alert-coloured pending icon with
                            // expiredTime and a neutral calendar icon with timeScope. Both rows
                            // are fixed at 16dp, so the card's height does not change between the
                            // two branches.
                            if (item.isExpiring) {
                                Row(
                                    modifier = Modifier.height(16.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // This icon is 10dp square, whereas the calendar icon in the
                                    // other branch is 12 by 11dp, so the text starts at slightly
                                    // different offsets in the two cases.
                                    Icon(
                                        painter = painterResource(R.drawable.icon_voucher_pending),
                                        contentDescription = "pending",
                                        modifier = Modifier.size(10.dp),
                                        tint = cColor().tngdIconAlert
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    // The explicit fontSize of 9sp and weight of 400 override the
                                    // values from the xxxSmall style, and the text is kept to one
                                    // line with an ellipsis.
                                    Text(
                                        text = item.expiredTime,
                                        color = cColor().tngdTextAlert,
                                        style = cTextStyle().xxxSmall,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight(400),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            } else {
                                Row(
                                    modifier = Modifier.height(16.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.icon_calendar),
                                        contentDescription = "calendar",
                                        modifier = Modifier
                                            .width(12.dp)
                                            .height(11.dp),
                                        tint = cColor().tngdIconMedium
                                    )
                                    Spacer(Modifier.width(4.dp))
                                    // Same text settings as the expiring branch, but in the medium
                                    // colours so the validity period reads as neutral.
                                    Text(
                                        text = item.timeScope,
                                        color = cColor().tngdTextMedium,
                                        style = cTextStyle().xxxSmall,
                                        fontSize = 9.sp,
                                        fontWeight = FontWeight(400),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
