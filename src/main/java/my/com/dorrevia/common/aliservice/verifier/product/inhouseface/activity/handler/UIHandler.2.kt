package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.activity.handler

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.errorscreen.views.types.generic.GenericErrorView

/**
 * Kept out of coverage reports because it only renders in the IDE preview.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun PreviewGenericErrorContent() {
    // The empty click handler is enough to render the default error layout.
    GenericErrorView(onButtonClick = {})
}
