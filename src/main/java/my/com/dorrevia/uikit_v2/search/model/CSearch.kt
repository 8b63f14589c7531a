/*
 * Provides Compose search bars whose trailing slot shows either a cancel label or an icon, along
 * with previews and a helper that builds the bar's state. The public WithCancelAction and
 * WithTrailingIcon both delegate to the private CSearchBar. CSearchBar picks a dark or light color
 * set and draws the trailing element inside a ripple-free clickable box, passed to TngdSearchBar.
 * The caller and the bar share one SearchBarState object, and the cancel action writes its text
 * directly before reporting it. Localized labels and hints come from rememberI18n, which hands a
 * key and a string resource to translate.
 */
package my.com.dorrevia.uikit_v2.search.model

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.search.ui.SearchBarState
import my.com.dorrevia.uikit_v2.search.ui.TngdSearchBar
import my.com.dorrevia.uikit_v2.search.ui.searchBarColorsDark
import my.com.dorrevia.uikit_v2.search.ui.searchBarColorsLight
import my.com.dorrevia.uikit_v2.util.translation.translate

sealed interface CSearch {

    enum class ColorStyle {
        DARK,
        LIGHT
    }

    object SearchBar : CSearch {

        @Composable
        private fun CSearchBar(
            onTextChanged: (String) -> Unit,
            state: SearchBarState,
            style: ColorStyle,
            onTrailingClick : () -> Unit,
            trailing: SearchBarTrailing
        ) {
            // The when maps DARK to searchBarColorsDark and LIGHT to searchBarColorsLight. Because
            // it is used as an expression it must be exhaustive, so adding a ColorStyle entry
            // requires a new branch here.
            val colors = when (style) {
                ColorStyle.DARK -> searchBarColorsDark()
                ColorStyle.LIGHT -> searchBarColorsLight()
            }
            TngdSearchBar(
                state = state,
                onTextChanged = onTextChanged,
                trailingContent = {
                    Box(
                        modifier = Modifier.clickableWithoutRipple(onClick = onTrailingClick),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Only the trailing element reacts to clicks, through the Box around it.
                        // The Icon branch loads trailing.iconRes as a painter, and the Text branch
                        // shows the string unchanged.
                        when (trailing) {
                            is SearchBarTrailing.Icon -> {
                                Icon(
                                    painter = painterResource(trailing.iconRes),
                                    contentDescription = ""
                                )
                            }

                            is SearchBarTrailing.Text -> {
                                Text(
                                    trailing.text,
                                )
                            }
                        }
                    }
                },
                colors = colors
            )
        }

        @Composable
        fun WithCancelAction(
            onTextChanged: (String) -> Unit,
            state: SearchBarState,
            style: ColorStyle = ColorStyle.DARK,
        ) {
            val focusManager = LocalFocusManager.current

            // The cancel label is computed by rememberI18n and is recomputed only when the theme
            // typography changes.
            val cancelText = SearchBarTrailing.Text(
                text = rememberI18n("searchbar.action.cancel", R.string.search_trailing_cancel)
            )

            // The lambda is cached and rebuilt only when state, onTextChanged or focusManager
            // change, so CSearchBar gets the same click handler across recompositions.
            val onCancelClick = remember(state, onTextChanged, focusManager) {
                {
                    // The text is cleared before the callback so that onTextChanged reports the
                    // empty value from state rather than the old query. Focus is cleared last.
                    state.text = ""
                    onTextChanged(state.text)
                    focusManager.clearFocus()
                }
            }
            CSearchBar(
                onTextChanged = onTextChanged,
                state = state,
                style = style,
                onTrailingClick = onCancelClick,
                trailing = cancelText
            )
        }

        /**
         * Unlike WithCancelAction, this variant leaves the click entirely to the caller and never
         * touches state. When no icon argument is given, it shows R.drawable.tngd_outlined_filter.
         */
        @Composable
        fun WithTrailingIcon(
            onTextChanged: (String) -> Unit,
            state: SearchBarState,
            style: ColorStyle = ColorStyle.DARK,
            onTrailingClick : () -> Unit,
            icon : SearchBarTrailing.Icon = SearchBarTrailing.Icon(R.drawable.tngd_outlined_filter)
        ){
            CSearchBar(
                onTextChanged = onTextChanged,
                state = state,
                style = style,
                onTrailingClick = onTrailingClick,
                trailing = icon
            )
        }
    }
}

@Preview
@Composable
fun PreviewCSearchDark() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both bars use the default DARK style. The second passes enabled = false so the preview
        // shows the disabled look next to the enabled one.
        CSearch.SearchBar.WithCancelAction(
            onTextChanged = {},
            state = rememberSearchBarState(hint = "Hint with enabled state"),
        )
        CSearch.SearchBar.WithCancelAction(
            onTextChanged = {},
            state = rememberSearchBarState(hint = "Hint with disabled state", enabled = false),
        )
    }
}

@Preview
@Composable
fun PreviewCSearchLight() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // One LIGHT value is shared by both bars, showing the cancel variant and the icon variant
        // side by side.
        val style = CSearch.ColorStyle.LIGHT
        CSearch.SearchBar.WithCancelAction(
            onTextChanged = {},
            state = rememberSearchBarState(hint = "Hint with enabled state"),
            style = style,
        )
        CSearch.SearchBar.WithTrailingIcon(
            onTextChanged = {},
            state = rememberSearchBarState(hint = "Hint with disabled state", enabled = false),
            style = style,
            onTrailingClick = {},
        )
    }
}

@Composable
private fun rememberI18n(key: String, @StringRes resId: Int): String {
    val context = LocalContext.current

    // The cache is keyed only on TngdAppTheme.typography. If a later call passes a different key
    // or resId, it still returns the first result until typography changes. The resource string is
    // resolved from the current Context and given to translate together with the key.
    return remember(TngdAppTheme.typography) {
        translate(key, context.getString(resId))
    }
}

@Composable
fun rememberSearchBarState(
    value: String? = "",
    hint: String? = rememberI18n(
        "searchbar.hint.default",
        R.string.search_hint_default
    ),
    enabled: Boolean = true,
): SearchBarState {
    // rememberSaveable has no keys here, so value, hint and enabled are read only when the state
    // is first created, and later arguments do not update it. A null value or hint becomes an
    // empty string through orEmpty. The default hint expression runs only when the caller passes
    // no hint.
    return rememberSaveable {
        SearchBarState(
            value.orEmpty(),
            hint.orEmpty(),
            25,
            enabled,
        )
    }
}
