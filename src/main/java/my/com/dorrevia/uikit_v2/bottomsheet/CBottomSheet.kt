package my.com.dorrevia.uikit_v2.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import my.com.dorrevia.uikit_v2.bottomsheet.data.BottomSheetHeaderTypes

/**
 * The kit's modal bottom sheet: shown while isVisible, with its header (BottomSheetHeaderTypes),
 * content and footer; a swipe down or a tap outside calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CBottomSheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    headerType: BottomSheetHeaderTypes = BottomSheetHeaderTypes.NoHeaderTypes,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit = {},
) {
    if (!isVisible) return
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = null,
        containerColor = Color.White,
    ) {
        Column {
            RenderBottomSheetHeader(headerType)
            content()
            footer()
        }
    }
}
