package my.com.dorrevia.near_me.ui.widge.common

import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Generic Horizontal Scroller
// T: The data type of the item
// items: 가로로 나열할 항목 목록
// modifier: 외부에서 수정자를 전달받을 때 사용 (기본값은 Modifier)
// spacing: 카드 사이의 간격 (기본값 12dp)
// contentPadding: 양 끝 여백 (기본값 horizontal 16dp)
// itemContent: 실제 그려질 카드 UI를 정의하는 틀
@RequiresApi(13)
@Composable
fun <T> HorizontalCardsComponent(
    items: List<T>,
    modifier: Modifier = Modifier,
    spacing: Dp = 12.dp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    itemContent: @Composable (T) -> Unit
) {
    // Lazy row composes only visible cards; spacing applies between cards only, and contentPadding
    // adds the edge margins, so the first and last cards do not get the spacing.
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        // Items are keyed by position; an empty list draws nothing but the row still exists.
        items(items) { item ->
            itemContent(item)
        }
    }
}
