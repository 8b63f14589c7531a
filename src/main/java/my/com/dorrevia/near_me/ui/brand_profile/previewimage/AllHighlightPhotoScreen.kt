package my.com.dorrevia.near_me.ui.brand_profile.previewimage

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 16dp vertical gap, defined on LazyItemScope so it is only callable inside a lazy list
 * item.
 */
@Composable
private fun LazyItemScope.AllHighlightSpacer() = Spacer(modifier = Modifier.height(16.dp))
