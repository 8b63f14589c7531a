/*
 * Shows a location search entry: a skeleton placeholder while loading, and otherwise a tappable
 * row with an icon, a label, the current address and a down arrow. SearchEntryScreen passes its
 * inputs to SearchEntryContent, which picks LoadingComponent or SearchEntryComponent from
 * state.state. A tap anywhere on the row is reported through events as a one-time event. The text
 * and arrow colours all come from dynamicConfig.tintColor, with tngdTextStrong as the fallback.
 */
package my.com.dorrevia.near_me.ui.search_location.search_entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.common.utils.toColorIntOrDefault
import my.com.dorrevia.near_me.R
import my.com.dorrevia.near_me.ui.search_location.ILocationSearchI18n
import my.com.dorrevia.near_me.ui.search_location.Location
import my.com.dorrevia.near_me.ui.search_location.PreviewLocationSearchI18n
import my.com.dorrevia.near_me.ui.widge.RectangleSkeleton
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

@Composable
fun LoadingComponent() {
    // Two stacked skeleton bars fill the places of the label and address lines: 100x16 dp and
    // 120x22 dp, with a 4 dp gap between them.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        RectangleSkeleton(width = 100.dp, height = 16.dp, radius = 4.dp)
        Spacer(modifier = Modifier.height(4.dp))
        RectangleSkeleton(width = 120.dp, height = 22.dp, radius = 4.dp)
    }
}

@Composable
fun SearchEntryComponent(
    events: SearchEntryEvents,
    state: SearchEntryState,
    i18n: ILocationSearchI18n,
) {
    // The whole 38 dp row is the tap target, so the icon, texts and arrow all trigger the same
    // click.
    Row(
        modifier =
            Modifier
                .height(38.dp)
                .clickableWithoutRipple {
                    // The row does not act on the tap itself. It only sends EntryClickEvent to
                    // events, and whoever handles that event decides what happens next.
                    events.sendOneTimeEvent(SearchEntryOneTimeEvent.EntryClickEvent)
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon URL comes from dynamicConfig. The bundled drawable is shown while the image
        // loads and again if loading fails.
        AsyncImage(
            model = state.dynamicConfig.locationIconUrl,
            contentDescription = "Location entry icon",
            modifier = Modifier.size(24.dp),
            placeholder = painterResource(R.drawable.near_me_location_search_search_entry_icon),
            error = painterResource(R.drawable.near_me_location_search_search_entry_icon),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = i18n.entryDefault(),
                color =
                    Color(
                        (state.dynamicConfig.tintColor ?: "").toColorIntOrDefault(
                            cColor().tngdTextStrong.toArgb(),
                        ),
                    ),
                style = cTextStyle().xxSmall,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the address whatever width is left after the arrow and spacer.
                // A long address is then cut to one ellipsized line instead of pushing the arrow
                // out. A null currentLocation shows no address text.
                Text(
                    text = state.currentLocation?.formattedAddress ?: "",
                    modifier = Modifier.weight(1f),
                    color =
                        Color(
                            (state.dynamicConfig.tintColor ?: "").toColorIntOrDefault(
                                cColor().tngdTextStrong.toArgb(),
                            ),
                        ),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = cTextStyle().caption,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The arrow is aligned to the bottom of the address row rather than centred like
                // the rest of the row.
                Icon(
                    painter = painterResource(R.drawable.near_me_location_search_entry_down_arrow),
                    contentDescription = "Location entry icon",
                    modifier = Modifier.align(Alignment.Bottom).size(20.dp),
                    tint =
                        Color(
                            (state.dynamicConfig.tintColor ?: "").toColorIntOrDefault(
                                cColor().tngdTextStrong.toArgb(),
                            ),
                        ),
                )
            }
        }
    }
}

@Composable
fun SearchEntryContent(
    events: SearchEntryEvents,
    state: SearchEntryState,
    i18n: ILocationSearchI18n,
) {
    // Only LOADING shows the skeleton. Any other SearchEntryEnum value renders the full entry.
    if (state.state == SearchEntryEnum.LOADING) {
        LoadingComponent()
    } else {
        SearchEntryComponent(events, state, i18n)
    }
}

@ExcludeFromGeneratedJacocoReport
@Preview(widthDp = 320, showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun SearchEntryPreview() {
    // The preview uses the LOADED state with a sample location. dynamicConfig keeps its default,
    // so the icon and colours fall back as described above.
    val state =
        SearchEntryState(
            SearchEntryEnum.LOADED,
            currentLocation =
                Location(
                    locationDetailName = "Kuala Lumpur City Centre",
                    formattedAddress = "Kuala Lumpur, Malaysia",
                ),
        )
    SearchEntryContent(SearchEntryEvents(), state, i18n = PreviewLocationSearchI18n())
}

@Composable
fun SearchEntryScreen(
    state: SearchEntryState,
    events: SearchEntryEvents,
    i18n: ILocationSearchI18n,
) {
    // Note that the argument order differs: this function takes state before events, while
    // SearchEntryContent takes events first.
    SearchEntryContent(events, state, i18n)
}
