/*
 * Pairs a tab's title with the composable lambda that draws its content.
 */
package my.com.dorrevia.near_me.ui.brand_profile.components

import androidx.compose.runtime.Composable

data class TabItem(
    val title: String,
    val content: @Composable () -> Unit
)
