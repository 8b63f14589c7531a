/*
 * Holds one tag's label and an optional composable icon, null by default.
 */
package my.com.dorrevia.search.ui.initial.component

import androidx.compose.runtime.Composable

data class TagItem(
    val text: String,
    val icon: @Composable ((
    ) -> Unit)? = null
)
