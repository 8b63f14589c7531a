package my.com.dorrevia.near_me.domain.home

import androidx.compose.runtime.Composable

/**
 * 首页顶部Tab的定义
 */
data class TabItem(
    // category id（分类 id, Tab Id）
    val itemId: String,
    val title: String,
    val showCornerMark: Boolean = false,
    val textColor: String,
    val selectedTextColor: String,
    val imageUrl: String,
    val selectedImageUrl: String,
    val placeholderRes: Int,
    val selectedPlaceholderRes: Int,
    val content: @Composable () -> Unit
)
