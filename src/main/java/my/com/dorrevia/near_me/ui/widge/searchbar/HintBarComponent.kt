/*
 * Shows a read-only search bar: an icon loaded from a URL, followed by rotating hint texts taken
 * from the state's hintList. AnimationHintText reports each hint as it appears. The component
 * stores that latest hint in saveable local state and forwards it through onTextChange. A tap
 * anywhere on the bar, with no ripple, calls onClick with the hint currently shown, so the visible
 * hint serves as the search query.
 */
package my.com.dorrevia.near_me.ui.widge.searchbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.common.utils.cColor

@Composable
fun HintBarComponent(
    iconUrl: String, // 放大镜
    modifier: Modifier = Modifier,
    state: SearchBarState = rememberSearchBarState(),
    onTextChange: (text: String) -> Unit = {},
    onClick: (text: String) -> Unit
) {
    // Starts empty, so a tap before the first hint is reported passes an empty string to onClick.
    // rememberSaveable keeps the last hint across configuration changes.
    var textFieldState by rememberSaveable {
        mutableStateOf("")
    }
    SearchBarLayout(
        modifier = modifier.clickableWithoutRipple {
            onClick(textFieldState)
        },
        backgroundColor = cColor().tngdBackgroundDefault,
        textField = {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bundled search drawable stands in while the URL loads and again if loading
                // fails, so the 20dp slot shows an icon in both cases.
                AsyncImage(
                    model = iconUrl,
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    placeholder = painterResource(R.drawable.tngd_outlined_search),
                    error = painterResource(R.drawable.tngd_outlined_search)
                )
                // Each new hint is written to textFieldState before onTextChange fires, so the tap
                // handler and the callback see the same value.
                AnimationHintText(
                    hintList = state.hintList,
                    modifier = Modifier.padding(start = 8.dp),
                    onCurrentHintTextShow = {
                        textFieldState = it
                        onTextChange(it)
                    }
                )
            }

        },
        false,
        {}
    )
}
