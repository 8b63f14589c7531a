package my.com.dorrevia.uikit_v2.search.model

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.domain.clickableWithoutRipple
import my.com.dorrevia.uikit_v2.search.ui.SearchBarState
import my.com.dorrevia.uikit_v2.search.ui.TngdSearchBar
import my.com.dorrevia.uikit_v2.search.ui.searchBarColorsDark
import my.com.dorrevia.uikit_v2.search.ui.searchBarColorsLight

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
            // Maps the public style choice onto one of the two shared colour sets.
            val colors = when (style) {
                ColorStyle.DARK -> searchBarColorsDark()
                ColorStyle.LIGHT -> searchBarColorsLight()
            }
            TngdSearchBar(
                state = state,
                onTextChanged = onTextChanged,
                trailing = {
                    Box(
                        modifier = Modifier.clickableWithoutRipple(onClick = onTrailingClick),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The trailing slot shows either an icon or a text label. Both sit inside
                        // the same clickable box, so the tap area is the box, not the content
                        // alone.
                        when (trailing) {
                            is SearchBarTrailing.Icon -> {
                                // The empty contentDescription gives no spoken label for the icon.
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

        /**
         * The trailing label comes from rememberI18n with a string resource as its fallback.
         */
        @Composable
        fun WithCancelAction(
            onTextChanged: (String) -> Unit,
            state: SearchBarState,
            style: ColorStyle = ColorStyle.DARK,
        ) {
            val focusManager = LocalFocusManager.current

            val cancelText = SearchBarTrailing.Text(
                text = rememberI18n("searchbar.action.cancel", R.string.search_trailing_cancel)
            )

            // Keyed on state, onTextChanged and focusManager, so the same click lambda is reused
            // across recompositions until one of these changes, and a new state never gets cleared
            // through a stale lambda.
            val onCancelClick = remember(state, onTextChanged, focusManager) {
                {
                    // Clear the text before notifying, so onTextChanged receives the emptied value
                    // read back from state.
                    state.text = ""
                    onTextChanged(state.text)
                    // Dropping focus after clearing lets the cancel action also end editing, not
                    // just empty the field.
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
         * The trailing icon defaults to the filter drawable. The caller owns what a tap on it
         * does.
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
