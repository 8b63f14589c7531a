package my.com.dorrevia.uikit_v2.common.utils

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppColors
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTheme
import my.com.dorrevia.uikit_v2.generatedresource.TngdAppTypography

/**
 * @Desc CDS 获取颜色值
 */
@Composable
fun cColor(): TngdAppColors = TngdAppTheme.colors

/**
 * @Desc CDS 获取文字大小
 */
@Composable
fun cTextStyle(): TngdAppTypography = TngdAppTheme.typography
