package my.com.dorrevia.uikit_v2.search.model

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.search.ui.SearchBarState
import my.com.dorrevia.uikit_v2.util.translation.translate

@Preview
@Composable
fun PreviewCSearchDark() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        CSearch.SearchBar.WithCancelAction(
            onSearchClick = {},
            state = rememberSearchBarState(hint = "Hint with enabled state"),
        )
        CSearch.SearchBar.WithCancelAction(
            onSearchClick = {},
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
        val style = CSearch.ColorStyle.LIGHT
        CSearch.SearchBar.WithCancelAction(
            onSearchClick = {},
            state = rememberSearchBarState(hint = "Hint with enabled state"),
            style = style,
        )
        CSearch.SearchBar.WithTrailingIcon(
            onSearchClick = {},
            state = rememberSearchBarState(hint = "Hint with disabled state", enabled = false),
            style = style,
            onClickTrailingIcon = {},
        )
    }
}

@Composable
private fun rememberI18n(key: String, @StringRes resId: Int): String {
    val context = LocalContext.current

    // Keyed on the theme typography rather than the key or resource, so the translated text is
    // recomputed only when typography changes.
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
    // rememberSaveable has no keys, so later changes to value, hint or enabled are ignored after
    // the first composition; the state is also restored from the saved instance across recreation.
    return rememberSaveable {
        SearchBarState(
            value,
            hint,
            25,
            enabled,
        )
    }
}
