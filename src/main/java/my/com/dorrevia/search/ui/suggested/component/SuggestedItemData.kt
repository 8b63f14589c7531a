package my.com.dorrevia.search.ui.suggested.component

/**
 * Suggested 数据模型
 *
 * @param content 完整联想词
 * @param highlightContent 高亮的联想词
 */
data class SuggestedItemData(
    val content: String,
    val highlightContent: String
)
