/*
 * Pairs one tag's label text with an optional composable icon, which is null by default.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.init.component

import androidx.compose.runtime.Composable

data class TagItem(val text: String, val icon: (@Composable () -> Unit)? = null)
